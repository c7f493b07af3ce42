package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PageEntity {
    private Long id;
    private String key;
    private String scope;
    private Integer type;
    private int value;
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

    public Integer getType() {
        return type;
    }

    public PageEntity setType(Integer type) {
        this.type = type;
        return this;
    }

    public int getValue() {
        return value;
    }

    public PageEntity setValue(int value) {
        this.value = value;
        return this;
    }

    public PageEntity setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    // Setters that take the type EntityMapper hands over.

    public PageEntity setValue(String value) {
        return setValue(value == null ? 0 : Integer.parseInt(value));
    }

    // Setters that take the type EntityMapper hands over.

    public PageEntity setType(String value) {
        return setType(value == null ? null : Integer.valueOf(value));
    }
}
