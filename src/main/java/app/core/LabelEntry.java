/*
 * Label and value pair with chainable setters; only the value can be read back.
 */
package app.core;

public class LabelEntry {

    private String label;
    private String value;

    public LabelEntry setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getValue() {
        return value;
    }

    public LabelEntry setValue(String value) {
        this.value = value;
        return this;
    }
}
