/*
 * Reads vehicle type definitions from an XML stream into a map keyed by each VehicleType's name
 * attribute. Unlike ChecklistXmlParser, it builds its own namespace-aware DOM parser and finds
 * VehicleType elements anywhere in the document by namespace. For each element it collects the
 * LanguageString children into a language-keyed ValueStore and wraps the name and the texts in a
 * ConditionHolder.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class VehicleTypeXmlParser extends XmlReader {

    public VehicleTypeXmlParser() {
        super("http://www.vendor.example/cadisTRANSPORT/cTChecklist/1.0");
    }

    public Map<String, ConditionHolder> parseVehicleTypes(InputStream inputStream) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness the parsed elements carry no namespace, and
        // getElementsByTagNameNS below would match nothing.
        dbFactory.setNamespaceAware(true);

        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        Document doc = dBuilder.parse(inputStream);

        NodeList vehicleTypeNodes;
        vehicleTypeNodes = doc.getElementsByTagNameNS("http://www.vendor.example/cadisTRANSPORT/cTChecklist/1.0",
                "VehicleType");

        // LinkedHashMap keeps document order; a repeated name replaces the earlier value but keeps
        // the first position.
        Map<String, ConditionHolder> vehicleTypes = new LinkedHashMap<>();

        for (int i = 0, n = vehicleTypeNodes.getLength(); i < n; i++) {
            final Node vehicleTypeNode = vehicleTypeNodes.item(i);
            // A VehicleType without a name attribute makes getNamedItem return null, and this line
            // then throws a NullPointerException.
            String key = vehicleTypeNode.getAttributes().getNamedItem("name").getNodeValue();

            NodeList children = findChildren((Element) vehicleTypeNodes.item(i), "LanguageString");
            ValueStore label = new ValueStore();

            for (int elemIndex = 0; elemIndex < children.getLength(); elemIndex++) {
                Element elem = (Element) children.item(elemIndex);
                // Only the exact text true marks the default label, since a missing attribute
                // reads as an empty string.
                boolean isDefault = elem.getAttribute("isDefault").equals("true");
                label.put(elem.getAttribute("LanguageCode"), elem.getTextContent(), isDefault);
            }

            // The name is used twice, as the map key and as the holder's label, and the language
            // texts become its condition.
            vehicleTypes.put(key,
                    new ConditionHolder()
                            .setLabel(key)
                            .setCondition(label));
        }

        return vehicleTypes;
    }
}
