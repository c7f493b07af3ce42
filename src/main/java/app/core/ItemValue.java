/*
 * Stored value of one checklist item: start and end times, notes, a name and a pass flag, with
 * fluent setters. InspectionItem delegates its accessors to an instance of this class, and storage
 * returns fresh instances that replace it.
 */
package app.core;

public class ItemValue {
    private Long startTime;
    private Long endTime;
    private String notes;
    private String name;
    private Boolean passed;

    /**
     * The ChecklistInspection mapping in EntityMapper2 does not carry endTime, so a value loaded through
     * it has null here.
     */
    public Long getEndTime() {
        return endTime;
    }

    public ItemValue setEndTime(Long endTime) {
        this.endTime = endTime;
        return this;
    }

    public Long getStartTime() {
        return startTime;
    }

    public ItemValue setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getName() {
        return name;
    }

    public ItemValue setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * The flag is a boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean getPassed() {
        return passed;
    }

    public ItemValue setPassed(Boolean passed) {
        this.passed = passed;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public ItemValue setNotes(String notes) {
        this.notes = notes;
        return this;
    }
}
