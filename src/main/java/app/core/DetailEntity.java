package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class DetailEntity {
    private Double amount;
    private String category;
    private String code;
    private String color;
    private String comment;
    private int count;
    private Long createdAt;
    private String currency;
    private String description;
    private String enabled;
    private Long endTime;
    private String icon;
    private Long id;
    private String name;
    private String owner;
    private int position;
    private int priority;
    private String reference;
    private String score;
    private String source;
    private Long startTime;
    private int status;
    private String title;
    private int type;
    private Long updatedAt;
    private String value;
    private int version;
    private String visible;

    public DetailEntity setAmount(Double amount) {
        this.amount = amount;
        return this;
    }

    public DetailEntity setCategory(String category) {
        this.category = category;
        return this;
    }

    public DetailEntity setCode(String code) {
        this.code = code;
        return this;
    }

    public DetailEntity setColor(String color) {
        this.color = color;
        return this;
    }

    public DetailEntity setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public DetailEntity setCount(int count) {
        this.count = count;
        return this;
    }

    public DetailEntity setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public DetailEntity setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public DetailEntity setDescription(String description) {
        this.description = description;
        return this;
    }

    public DetailEntity setEnabled(String enabled) {
        this.enabled = enabled;
        return this;
    }

    public DetailEntity setEndTime(Long endTime) {
        this.endTime = endTime;
        return this;
    }

    public DetailEntity setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public DetailEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public DetailEntity setName(String name) {
        this.name = name;
        return this;
    }

    public DetailEntity setOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public DetailEntity setPosition(int position) {
        this.position = position;
        return this;
    }

    public DetailEntity setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public DetailEntity setReference(String reference) {
        this.reference = reference;
        return this;
    }

    public DetailEntity setScore(String score) {
        this.score = score;
        return this;
    }

    public DetailEntity setSource(String source) {
        this.source = source;
        return this;
    }

    public DetailEntity setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    public DetailEntity setStatus(int status) {
        this.status = status;
        return this;
    }

    public DetailEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public DetailEntity setType(int type) {
        this.type = type;
        return this;
    }

    public DetailEntity setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public DetailEntity setValue(String value) {
        this.value = value;
        return this;
    }

    public DetailEntity setVersion(int version) {
        this.version = version;
        return this;
    }

    public DetailEntity setVisible(String visible) {
        this.visible = visible;
        return this;
    }

    // Setters that take the type EntityMapper hands over.

    public DetailEntity setStatus(String value) {
        return setStatus(value == null ? 0 : Integer.parseInt(value));
    }

    public DetailEntity setValue(int value) {
        return setValue(String.valueOf(value));
    }
}
