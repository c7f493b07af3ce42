/*
 * Slot record whose setters return void, unlike the chaining setters of the other records, so
 * calls can't be chained.
 */
package app.core;

public class Slot {
    /**
     * Every field is boxed or a reference, so each reads null until set.
     */
    private Boolean enabled;
    private Integer position;
    private String label;
    private Long parentId;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
