package app.core;

/**
 * A container (the CONTAINER row is ReportFile; EntityMapper maps between them). Setters return
 * this, so calls chain.
 */
public class ContainerRecord {
    private String category;
    private String code;
    private Integer count;
    private String description;
    private Long id;
    private Integer limit;
    private String name;
    private int priority;
    private Long recordId;
    private String status;
    private String title;
    private long updatedAt;
    private int version;
    private int syncState;

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public Integer getCount() {
        return count;
    }

    public ContainerRecord setCount(Integer count) {
        this.count = count;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ContainerRecord setDescription(String description) {
        this.description = description;
        return this;
    }

    public Long getId() {
        return id;
    }

    public ContainerRecord setId(Long id) {
        this.id = id;
        return this;
    }

    public Integer getLimit() {
        return limit;
    }

    public ContainerRecord setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public String getName() {
        return name;
    }

    public ContainerRecord setName(String name) {
        this.name = name;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public ContainerRecord setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public ContainerRecord setTitle(String title) {
        this.title = title;
        return this;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getVersion() {
        return version;
    }

    public ContainerRecord setVersion(int version) {
        this.version = version;
        return this;
    }

    public ContainerRecord setSyncState(int syncState) {
        this.syncState = syncState;
        return this;
    }
}
