/*
 * One checklist item. The label, order, evaluator and rule are kept locally, while start time,
 * notes, name and the passed flag are read and written through an ItemValue. The constructor
 * installs an empty ItemValue so the delegating accessors work before any stored value is
 * attached. setValue later swaps in the value returned by storage, and from then on every
 * delegated field reads from that new object.
 */
package app.core;

public class InspectionItem {
    private String label;
    private ItemValue value;
    private int order;
    private ValueFilter evaluator;
    private ValueHolder rule;

    public InspectionItem() {
        setValue(new ItemValue());
    }

    /**
     * Setting null here makes every delegating getter and setter throw NullPointerException.
     */
    public InspectionItem setValue(ItemValue value) {
        this.value = value;
        return this;
    }

    /**
     * This class has no setter for the end time; it comes only from the attached ItemValue.
     */
    public Long getEndTime() {
        return value.getEndTime();
    }

    public Long getStartTime() {
        return value.getStartTime();
    }

    public InspectionItem setStartTime(Long startTime) {
        this.value.setStartTime(startTime);
        return this;
    }

    public String getNotes() {
        return value.getNotes();
    }

    public InspectionItem setNotes(String notes) {
        this.value.setNotes(notes);
        return this;
    }

    public InspectionItem setLabel(String label) {
        this.label = label;
        return this;
    }

    public InspectionItem setOrder(int order) {
        this.order = order;
        return this;
    }

    public String getName() {
        return value.getName();
    }

    public InspectionItem setName(String name) {
        this.value.setName(name);
        return this;
    }

    public Boolean getPassed() {
        return value.getPassed();
    }

    public InspectionItem setPassed(Boolean passed) {
        value.setPassed(passed);
        return this;
    }

    public ValueFilter getEvaluator() {
        return evaluator;
    }

    public InspectionItem setEvaluator(ValueFilter evaluator) {
        this.evaluator = evaluator;
        return this;
    }

    public ValueHolder getRule() {
        return rule;
    }

    public InspectionItem setRule(ValueHolder inspectionRule) {
        this.rule = inspectionRule;
        return this;
    }
}
