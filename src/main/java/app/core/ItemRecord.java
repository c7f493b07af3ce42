package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class ItemRecord {
    private String currency;
    private Long date;
    private Boolean enabled;
    private String label;
    private Long recordId;
    private long sequence;
    private long timestamp;

    public String getCurrency() {
        return currency;
    }

    public Long getDate() {
        return date;
    }

    public ItemRecord setDate(Long date) {
        this.date = date;
        return this;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public ItemRecord setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public ItemRecord setLabel(String label) {
        this.label = label;
        return this;
    }

    public Long getRecordId() {
        return recordId;
    }

    public ItemRecord setRecordId(Long recordId) {
        this.recordId = recordId;
        return this;
    }

    public long getSequence() {
        return sequence;
    }

    public ItemRecord setSequence(long sequence) {
        this.sequence = sequence;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ItemRecord setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
