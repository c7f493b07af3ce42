package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class KeyValueEntity {
    private Long key;
    private String name;
    private Long timestamp;
    private String value;

    public Long getKey() {
        return key;
    }

    public KeyValueEntity setKey(Long key) {
        this.key = key;
        return this;
    }

    public String getName() {
        return name;
    }

    public KeyValueEntity setName(String name) {
        this.name = name;
        return this;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public KeyValueEntity setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getValue() {
        return value;
    }

    public KeyValueEntity setValue(String value) {
        this.value = value;
        return this;
    }
}
