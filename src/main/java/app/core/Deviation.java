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
}
