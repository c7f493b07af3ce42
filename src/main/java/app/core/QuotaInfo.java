/*
 * Quota record holding a level, description, start time, count, limit and label, with chainable
 * setters. Count and limit are primitive longs that start at 0, while level and start time are
 * boxed and stay null until set. Setters store values as given, with no check that the count stays
 * within the limit.
 */
package app.core;

public class QuotaInfo {

    private Integer level;
    private String description;
    private Long startTime;
    private long count;
    private long limit;
    private String label;

    public Long getStartTime() {
        return startTime;
    }

    public QuotaInfo setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getCount() {
        return count;
    }

    public QuotaInfo setCount(long count) {
        this.count = count;
        return this;
    }

    public long getLimit() {
        return limit;
    }

    public QuotaInfo setLimit(long limit) {
        this.limit = limit;
        return this;
    }

    public Integer getLevel() {
        return level;
    }

    public QuotaInfo setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public QuotaInfo setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public QuotaInfo setDescription(String description) {
        this.description = description;
        return this;
    }
}
