/*
 * Holds, in order, the nodes that one SequenceParser match produced, and takes its id from the
 * first node.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ParsedGroup extends ParsedNode {
    private final List<ParsedNode> elements = new ArrayList<>();

    public ParsedGroup(List<ParsedNode> elements) {
        this.elements.addAll(elements);
    }

    public ParsedNode getElement(int i) {
        return elements.get(i);
    }

    public int size() {
        return elements.size();
    }

    public List<ParsedNode> getElements() {
        return elements;
    }

    @Override
    public String getId() {
        // An empty group has no first element, so this throws IndexOutOfBoundsException.
        return elements.get(0).getId();
    }

}
