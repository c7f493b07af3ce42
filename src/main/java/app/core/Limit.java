package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class Limit {
    private String description;
    private int endIndex;
    private Long id;
    private String owner;
    private int priority;
    private int startIndex;

    public String getDescription() {
        return description;
    }

    public Limit setDescription(String description) {
        this.description = description;
        return this;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public Limit setEndIndex(int endIndex) {
        this.endIndex = endIndex;
        return this;
    }

    public Long getId() {
        return id;
    }

    public Limit setId(Long id) {
        this.id = id;
        return this;
    }

    public String getOwner() {
        return owner;
    }

    public Limit setOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public Limit setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public Limit setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }
}
