/*
 * One checklist task. It keeps local flags (optional, required, passed, locked), pass and fail
 * ValueStores and an item list. Title, start and end time, status and code live in a TaskResult2
 * that the accessors delegate to. The constructor creates an empty result and an empty item list;
 * setResult swaps in the stored result, after which the delegated accessors read and write that
 * object.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class InspectionTask {
    private String name;
    private int index;
    private ValueStore passCondition;
    private ValueStore failCondition;
    private TaskResult2 result;
    private boolean optional;
    private boolean required;
    private boolean passed;
    private boolean locked;
    private List<InspectionItem> items;

    public InspectionTask() {
        this.result = new TaskResult2();
        this.items = new ArrayList<>();
    }

    /**
     * A null result makes every delegated accessor throw NullPointerException.
     */
    public InspectionTask setResult(TaskResult2 result) {
        this.result = result;
        return this;
    }

    public Long getEndTime() {
        return result.getEndTime();
    }

    public Long getStartTime() {
        return result.getStartTime();
    }

    public InspectionTask setStartTime(Long startTime) {
        this.result.setStartTime(startTime);
        return this;
    }

    public String getTitle() {
        return result.getTitle();
    }

    public InspectionTask setTitle(String title) {
        this.result.setTitle(title);

        return this;
    }

    public InspectionTask setName(String name) {
        this.name = name;
        return this;
    }

    public InspectionTask setIndex(int index) {
        this.index = index;
        return this;
    }

    public InspectionTask setPassCondition(ValueStore condition) {
        this.passCondition = condition;
        return this;
    }

    public InspectionTask setFailCondition(ValueStore condition) {
        this.failCondition = condition;
        return this;
    }

    /**
     * Looks the expression up in the pass ValueStore; throws NullPointerException if no pass
     * condition was set.
     */
    public String evaluatePass(String expression) {
        return passCondition.get(expression);
    }

    /**
     * Same lookup in the fail ValueStore, with the same null behaviour.
     */
    public String evaluateFail(String expression) {
        return failCondition.get(expression);
    }

    public boolean isPassed() {
        return passed;
    }

    public InspectionTask setPassed(boolean passed) {
        this.passed = passed;
        return this;
    }

    public boolean isRequired() {
        return this.required;
    }

    public InspectionTask setRequired(boolean required) {
        this.required = required;
        return this;
    }

    public boolean isOptional() {
        return this.optional;
    }

    public InspectionTask setOptional(boolean optional) {
        this.optional = optional;
        return this;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public InspectionTask setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    /**
     * Returns the live list; the repository and StoreResultTask replace item values in place
     * through it.
     */
    public List<InspectionItem> getItems() {
        return this.items;
    }

    public InspectionTask setItems(List<InspectionItem> items) {
        this.items = items;

        return this;
    }

    /**
     * Stored as the result's kind. StatusEvaluatorImpl reads it as a TaskStatus ordinal, so a
     * value outside 0–4 makes countResults throw ArrayIndexOutOfBoundsException.
     */
    public int getStatus() {
        return result.getKind();
    }

    public InspectionTask setStatus(int status) {
        this.result.setKind(status);

        return this;
    }

    public String getCode() {
        return this.result.getCode();
    }

    public InspectionTask setCode(String code) {
        this.result.setCode(code);
        return this;
    }
}
