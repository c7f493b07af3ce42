/*
 * A mutable holder for one list entry: sort order, enabled flag, label and hint. Every setter
 * returns this, so calls can be chained on one instance.
 */
package app.core;

public class ListOption {

    /**
     * Fields start at 0, false and null until they are set.
     */
    private int sortOrder;
    private boolean enabled;
    private String label;
    private String hint;

    public int getSortOrder() {
        return sortOrder;
    }

    public ListOption setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public ListOption setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getHint() {
        return hint;
    }

    public ListOption setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public ListOption setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
