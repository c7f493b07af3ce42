/*
 * Usage record with a label, count, creation time and duration in milliseconds, plus EntityMapper
 * names that alias three of those fields.
 */
package app.core;

public class UsageRecord {

    private String label;
    private Integer count;
    private Long createdAt;
    private long durationMs;

    public Integer getCount() {
        return count;
    }

    public UsageRecord setCount(Integer count) {
        this.count = count;
        return this;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public UsageRecord setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public UsageRecord setDurationMs(long durationMs) {
        this.durationMs = durationMs;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public UsageRecord setLabel(String label) {
        this.label = label;
        return this;
    }

    // EntityMapper's names for these fields.

    public Long getSessionId() {
        // The session id is the createdAt field: setSessionId(42L) makes getCreatedAt return 42.
        return createdAt;
    }

    public UsageRecord setSessionId(Long value) {
        this.createdAt = value;
        return this;
    }

    public long getUserName() {
        // The user name is the durationMs field and is a long, so it starts at 0 rather than null.
        return durationMs;
    }

    public UsageRecord setUserName(long value) {
        this.durationMs = value;
        return this;
    }

    public String getLoginToken() {
        // The login token is the label field, so setLabel and setLoginToken overwrite each other.
        return label;
    }

    public UsageRecord setLoginToken(String value) {
        this.label = value;
        return this;
    }
}
