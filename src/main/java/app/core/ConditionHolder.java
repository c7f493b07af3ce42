/*
 * Pairs a label with a ValueStore condition through fluent setters; only the condition can be read
 * back.
 */
package app.core;

public class ConditionHolder {
    private String label;
    private ValueStore condition;

    public ConditionHolder setLabel(String label) {
        this.label = label;
        return this;
    }

    public ValueStore getCondition() {
        return condition;
    }

    public ConditionHolder setCondition(ValueStore condition) {
        this.condition = condition;
        return this;
    }
}
