package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class Deviation {
    private String description;
    private String label;
    private Integer level;
    private Long startTime;

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public Integer getLevel() {
        return level;
    }

    public Deviation setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    private Long equipmentStatusId;
    private String endIndex;

    // EntityMapper's names for these fields.

    /** LOADING_EQUIPMENT_STATUS_ID: the loading equipment status the deviation is noted on. */
    public Long getStartIndex() {
        return equipmentStatusId;
    }

    public Deviation setStartIndex(Long value) {
        this.equipmentStatusId = value;
        return this;
    }

    /** The stored row's key: startTime, which insertDeviation sets. */
    public Long getStartTime() {
        return startTime;
    }

    public Integer getPriority() {
        return level;
    }

    public Deviation setPriority(Integer value) {
        this.level = value;
        return this;
    }

    public Long getId() {
        return startTime;
    }

    public Deviation setId(Long value) {
        this.startTime = value;
        return this;
    }

    public String getOwner() {
        return label;
    }

    public Deviation setOwner(String value) {
        this.label = value;
        return this;
    }

    public String getEndIndex() {
        return endIndex;
    }

    public Deviation setEndIndex(String value) {
        this.endIndex = value;
        return this;
    }

    public Deviation setDescription(String description) {
        this.description = description;
        return this;
    }
}
