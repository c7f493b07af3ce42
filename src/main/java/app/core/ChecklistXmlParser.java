/*
 * Turns a checklist XML stream into an Inspection tree and keeps only the first Checklist element
 * that the caller's filter accepts. parseChecklist parses the stream with the inherited reader and
 * walks the root's Checklist children. For each one it builds a bare Inspection from the id, type
 * and OrgUnit and tests it with the filter; the first match is then filled from its task elements.
 * Each task gets its instruction and short-instruction texts as language-keyed ValueStores and a
 * list of inspection items. Each item gets an evaluator chosen by the format element it contains,
 * and null is returned when no checklist matches.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ChecklistXmlParser extends XmlReader {

    public ChecklistXmlParser() {
        // VehicleTypeXmlParser passes the same namespace URI to XmlReader.
        super("http://www.vendor.example/cadisTRANSPORT/cTChecklist/1.0");
    }

    public Inspection parseChecklist(InputStream inputStream, final PredicateFilter filter)
            throws IOException, ParserConfigurationException, SAXException
    {
        Document document = super.parseDocument(inputStream);
        return findChecklist(document, filter);
    }

    private Inspection findChecklist(Document doc, PredicateFilter filter) {
        final Element rootNode = doc.getDocumentElement();

        NodeList checkListNodes = findChildren(rootNode, "Checklist");
        for (int i = 0, n = checkListNodes.getLength(); i < n; i++) {
            Element checklistNode = (Element) checkListNodes.item(i);
            // Only id, type and OrgUnit are read before filtering, so the filter sees just the id,
            // the status and the vehicle type, with OrgUnit stored as the vehicle type; tasks are
            // parsed only for the matching checklist.
            Inspection checklist = new Inspection(checklistNode.getAttribute("id"))
                    .setStatus(checklistNode.getAttribute("type"))
                    .setVehicleType(getChildText(checklistNode, "OrgUnit"));

            // The first match wins, and later Checklist elements are not examined even if they
            // would also match.
            if (filter.matches(checklist)) {
                return parseTasks(checklistNode, checklist);
            }
        }

        // Reached when the root has no Checklist children or the filter rejects all of them, so
        // callers must handle null.
        return null;
    }

    private Inspection parseTasks(Element checklistElem, final Inspection checklist) {
        NodeList taskElems = findChildren(checklistElem, "task");
        for (int i = 0, n = taskElems.getLength(); i < n; i++) {
            Element taskElem = (Element) taskElems.item(i);
            // Tasks are added in document order; the sequence attribute is stored as the index,
            // but nothing here sorts by it.
            checklist.addTask(
                    parseTask(taskElem)
                            .setPassCondition(parseInstruction(taskElem))
                            .setFailCondition(parseShortInstruction(taskElem))
                            .setItems(parseInspections(taskElem)));
        }

        return checklist;
    }

    private List<InspectionItem> parseInspections(Element taskElem) {
        List<InspectionItem> tests = new ArrayList<>();
        NodeList inspectionNodes = findChildren(taskElem, "inspection");

        for (int j = 0, n = inspectionNodes.getLength(); j < n; j++) {
            Element inspectionNode = (Element) inspectionNodes.item(j);
            // An item's evaluator is null when the inspection has none of the three recognised
            // format elements.
            tests.add(
                    parseInspection(inspectionNode)
                            .setEvaluator(parseFormat(inspectionNode)));
        }

        return tests;
    }

    private ValueStore parseInstruction(Element taskElem) {
        return getAttributeValue(taskElem, "instructionResourceDescription");
    }

    private ValueStore parseShortInstruction(Element taskElem) {
        return getAttributeValue(taskElem, "shortInstructionResourceDescription");
    }


    /**
     * Format elements are checked in a fixed order, bool, then mark, then date, so an inspection
     * that carries both formatBool and formatDate gets a BooleanComparison and its date format is
     * ignored.
     */
    private ValueFilter parseFormat(Element inspectionElem) {
        Node node;

        node = findFirstChild(inspectionElem, "formatBool");
        if (node != null) {
            return parseBoolFormat((Element)node);
        }

        node = findFirstChild(inspectionElem, "formatMark");
        if (node != null) {
            return parseMarkFormat((Element)node);
        }

        node = findFirstChild(inspectionElem, "formatDate");
        if (node != null) {
            return parseDateFormat((Element)node);
        }

        return null;
    }

    private ValueFilter parseDateFormat(Element format) {
        return new DateComparison()
                .setReferenceDate(getChildText(format, "compareDate"))
                .setComparator(getChildText(format, "comparison"));
    }

    private BooleanComparison parseBoolFormat(Element format) {
        BooleanComparison evaluator = new BooleanComparison();
        // The mode value becomes the count, with 0 as the fallback; the expected value is read
        // under the name formatBool from this same element, with true as the fallback.
        evaluator.setCount(getIntegerOrDefault(format, "mode", 0));
        evaluator.setExpected(getBooleanOrDefault(format, "formatBool", true));
        return evaluator;
    }

    private StringMatcher parseMarkFormat(Element format) {
        StringMatcher evaluator = new StringMatcher();
        // The text of the image child becomes the matcher's value.
        evaluator.setValue(getChildText(format, "image"));
        return evaluator;
    }

    /**
     * Collects every LanguageString under every child with the given name into one ValueStore
     * keyed by LanguageCode. DOM returns an empty string for a missing attribute, so only the
     * exact text true marks a default; a missing isDefault or the text True does not.
     */
    private ValueStore getAttributeValue(Element attibuteGroup, String attributeName) {
        NodeList children = findChildren(attibuteGroup, attributeName);
        ValueStore attributeValues = new ValueStore();

        for (int i = 0, n = children.getLength(); i < n; i++) {
            NodeList elements = findChildren((Element) children.item(i), "LanguageString");
            for (int elemIndex = 0; elemIndex < elements.getLength(); elemIndex++) {
                Element elem = (Element) elements.item(elemIndex);
                boolean isDefault = elem.getAttribute("isDefault").equals("true");
                attributeValues.put(elem.getAttribute("LanguageCode"), elem.getTextContent(), isDefault);
            }
        }

        return attributeValues;
    }

    /**
     * The task's id goes to the title, and its name, sequence and four boolean flags go to the
     * setters in the order shown; each boolean passes false as its fallback, while sequence is
     * read with no fallback.
     */
    private InspectionTask parseTask(final Element taskElem) {
        return new InspectionTask()
                .setTitle(taskElem.getAttribute("id"))
                .setName(taskElem.getAttribute("name"))
                .setIndex(getIntegerAttribute(taskElem, "sequence"))
                .setPassed(getBooleanOrDefault(taskElem, "fulfillAllInspections", false))
                .setOptional(getBooleanOrDefault(taskElem, "isOptional", false))
                .setRequired(getBooleanOrDefault(taskElem, "isProhibitive", false))
                .setLocked(getBooleanOrDefault(taskElem, "remarkAllowed", false));
    }

    /**
     * The inspection's id is stored through setNotes; InspectionImage.create later puts getNotes
     * into the photo file name.
     */
    private InspectionItem parseInspection(Element inspectionElem) {
        return new InspectionItem()
                .setNotes(inspectionElem.getAttribute("id"))
                .setLabel(inspectionElem.getAttribute("name"))
                .setOrder(getIntegerAttribute(inspectionElem, "sequence"));
    }
}
