package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PageEntity {
    private Long id;
    private String key;
    private String scope;
    private String type;
    private String value;
    private long groupId;

    public Long getId() {
        return id;
    }

    public PageEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public String getKey() {
        return key;
    }

    public PageEntity setKey(String key) {
        this.key = key;
        return this;
    }

    public String getScope() {
        return scope;
    }

    public PageEntity setScope(String scope) {
        this.scope = scope;
        return this;
    }

    /** The text's code (e.g. "02"), kept as written. */
    public String getType() {
        return type;
    }

    public PageEntity setType(String type) {
        this.type = type;
        return this;
    }

    /** The text itself. */
    public String getValue() {
        return value;
    }

    public PageEntity setValue(String value) {
        this.value = value;
        return this;
    }

    public PageEntity setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }
}
