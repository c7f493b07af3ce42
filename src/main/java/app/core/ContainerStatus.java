package app.core;

/**
 * A row of CONTAINER_STATUS, read and written by ContainerStatusDao.
 */
public class ContainerStatus {

    private Long id;
    private long rank;
    private String title;
    private String code;
    private String label;
    private String note;
    private Long createdAt;
    private Long updatedDate;
    private Long deletedAt;

    public ContainerStatus() {
    }

    public ContainerStatus(Long id) {
        this.id = id;
    }

    public ContainerStatus(Long id, long rank, String title, String code, String label, String note, Long createdAt, Long updatedDate, Long deletedAt) {
        this.id = id;
        this.rank = rank;
        this.title = title;
        this.code = code;
        this.label = label;
        this.note = note;
        this.createdAt = createdAt;
        this.updatedDate = updatedDate;
        this.deletedAt = deletedAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRank() {
        return rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Long getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setCreatedAt(java.util.Date value) {
        // Null clears the stored milliseconds.
        this.createdAt = value != null ? value.getTime() : null;
    }

    private DateTime createdDate;

    // EntityMapper's names for these fields.

    public DateTime getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(DateTime value) {
        this.createdDate = value;
    }

    // Setters that take the type EntityMapper hands over.

    public void setRank(String value) {
        setRank(value == null ? 0L : Long.parseLong(value));
    }

    public void setDeletedAt(Integer value) {
        setDeletedAt(value == null ? null : Long.valueOf(value.longValue()));
    }

    public void setUpdatedDate(DateTime value) {
        setUpdatedDate(value == null ? null : Long.valueOf(value.getMillis()));
    }
}
