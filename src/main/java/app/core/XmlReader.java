/*
 * Helpers for subclasses that read namespace-aware XML with DOM. Lookups search an element's
 * descendants by tag name within the element's own namespace. The value helpers return null or a
 * caller-supplied default when a node or attribute is absent.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlReader {
  /**
   * Stored by the constructor; the lookups below use each parent's own namespace URI instead.
   */
  private final String namespace;

  protected XmlReader(String namespace) {
    this.namespace = namespace;
  }

  protected static Node findFirstChild(Element parent, String name) {
    // getElementsByTagNameNS searches all descendants, not only direct children, so a nested
    // element with the same name can be the one returned.
    NodeList nodes = parent.getElementsByTagNameNS(parent.getNamespaceURI(), name);
    return nodes.getLength() > 0 ? nodes.item(0) : null;
  }

  protected static NodeList findChildren(Element parent, String name) {
    return parent.getElementsByTagNameNS(parent.getNamespaceURI(), name);
  }

  protected Document parseDocument(InputStream inputStream) throws IOException, ParserConfigurationException, SAXException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed, or getNamespaceURI returns null and the NS lookups find
    // nothing.
    factory.setNamespaceAware(true);

    // Keep external entities from being resolved where the parser supports it
    try {
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (ParserConfigurationException ignored) {
      // the parser does not support these features
    }

    DocumentBuilder builder = factory.newDocumentBuilder();
    return builder.parse(inputStream);
  }

  protected String getChildText(Element parent, String name) {
    NodeList nodes = parent.getElementsByTagNameNS(parent.getNamespaceURI(), name);
    // Returns the text content of the first matching descendant, or null when there is none.
    return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : null;
  }

  private String getAttributeValue(Element element, String name) {
    // DOM getAttribute returns an empty string for a missing attribute, which getIntegerAttribute
    // treats as absent.
    return element.getAttribute(name);
  }

  protected Integer getIntegerAttribute(Element element, String name) {
    String value = getAttributeValue(element, name);

    // A missing or empty attribute gives null; non-numeric text makes parseInt throw
    // NumberFormatException.
    if (value != null && !value.isEmpty()) {
      return Integer.parseInt(value);
    }

    return null;
  }

  protected Integer getIntegerOrDefault(Element element, String name, Integer fallback) {
    String value = getChildText(element, name);
    // Only a missing element falls back; an element whose text is not a number throws.
    return value != null ? Integer.parseInt(value) : fallback;
  }

  protected Boolean getBooleanOrDefault(Element element, String name, boolean defaultValue) {
    String value = getChildText(element, name);

    if (value != null) {
      // Accepts "1" or "true" in any case, and "0" or "false". Any other text, such as "yes",
      // gives the default, as does a missing element.
      if (value.equals("1") || value.equalsIgnoreCase("true")) {
        return true;
      } else if (value.equals("0") || value.equalsIgnoreCase("false")) {
        return false;
      }
    }

    return defaultValue;
  }
}
