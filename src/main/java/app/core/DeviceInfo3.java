package app.core;

/**
 * Query and paging parameters with chained setters.
 */
public class DeviceInfo3 {

    private String token;
    private String query;
    /**
     * page and pageSize are boxed and stay null until set, so an absent value differs from 0.
     */
    private Integer page;
    private Integer pageSize;
    private String sortOrder;
    /**
     * Boxed, so it is null until set.
     */
    private Long updatedAt;
    /**
     * Primitive int, so an unset version reads as 0.
     */
    private int version;

    public Integer getPage() {
        return page;
    }

    public DeviceInfo3 setPage(Integer page) {
        this.page = page;
        return this;
    }

    public String getQuery() {
        return query;
    }

    public DeviceInfo3 setQuery(String query) {
        this.query = query;
        return this;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The parameter is named timestamp, but it is stored in updatedAt.
     */
    public DeviceInfo3 setUpdatedAt(Long timestamp) {
        this.updatedAt = timestamp;
        return this;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public DeviceInfo3 setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public DeviceInfo3 setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public String getToken() {
        return token;
    }

    public DeviceInfo3 setToken(String token) {
        this.token = token;
        return this;
    }

    public int getVersion() {
        return version;
    }

    public DeviceInfo3 setVersion(int version) {
        this.version = version;
        return this;
    }

    // EntityMapper's names for these fields.

    public Long getId() {
        return updatedAt;
    }

    public DeviceInfo3 setId(Long value) {
        this.updatedAt = value;
        return this;
    }

    public String getName() {
        return token;
    }

    public DeviceInfo3 setName(String value) {
        this.token = value;
        return this;
    }

    public Integer getCount() {
        return page;
    }

    public DeviceInfo3 setCount(Integer value) {
        this.page = value;
        return this;
    }

    public String getTitle() {
        return query;
    }

    public DeviceInfo3 setTitle(String value) {
        this.query = value;
        return this;
    }

    public Integer getLimit() {
        return pageSize;
    }

    public DeviceInfo3 setLimit(Integer value) {
        this.pageSize = value;
        return this;
    }

    public String getDescription() {
        return sortOrder;
    }

    public DeviceInfo3 setDescription(String value) {
        this.sortOrder = value;
        return this;
    }

    public int getPriority() {
        return version;
    }

    public DeviceInfo3 setPriority(int value) {
        this.version = value;
        return this;
    }

    /** The container's change indicator (CHANGE_INDICATOR): 1 new, 5 deleted. */
    public int getState() {
        return version;
    }

    public DeviceInfo3 setState(int value) {
        this.version = value;
        return this;
    }

    /** The container's position in the list (SEQUENCE). */
    public Integer getRank() {
        return pageSize;
    }

    // The order import's names (OrderSession's container, ImportAttachTask, OrderTelegramImporter):
    // the record id is the container's id, its sync state and status the change indicator.

    public Long getRecordId() {
        return updatedAt;
    }

    public DeviceInfo3 setSyncState(int value) {
        this.version = value;
        return this;
    }

    public int getStatus() {
        return version;
    }

    public DeviceInfo3 setStatus(int value) {
        this.version = value;
        return this;
    }

    /** RuleResult2's group code: the container's position in the list (SEQUENCE). */
    public Integer getCode() {
        return getRank();
    }

    // OrderTelegramImporter's names for a new loading-list container: the type (TYPE), the CADIS
    // id (CADIS_ID), the list's index (EXTERNAL_ID), its timestamp (NAME) and its sort index
    // (SEQUENCE).
    public DeviceInfo3 setType(int value) {
        return setCount(Integer.valueOf(value));
    }

    public DeviceInfo3 setCadisId(String value) {
        return setName(value);
    }

    public DeviceInfo3 setIndex(String value) {
        return setTitle(value);
    }

    public DeviceInfo3 setTimestamp(String value) {
        return setDescription(value);
    }

    public DeviceInfo3 setSortIndex(Integer value) {
        return setLimit(value);
    }

    /** OrderAttachTask2's name for the container's type (TYPE) as text; null while unset. */
    public String getCategory() {
        Integer type = getCount();
        return type == null ? null : type.toString();
    }
}
