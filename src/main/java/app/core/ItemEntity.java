package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class ItemEntity {
    private SwapBody body;
    private String category;
    private String checksum;
    private Long createdAt;
    private String endDate;
    private String flagged;
    private String location;
    private String notes;
    private int priority;
    private String read;
    private String recipient;
    private String sender;
    private int size;
    private String startDate;
    private String status;
    private String subject;
    private String title;
    private long updatedAt;

    public SwapBody getBody() {
        return body;
    }

    public ItemEntity setBody(SwapBody body) {
        this.body = body;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public ItemEntity setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getChecksum() {
        return checksum;
    }

    public ItemEntity setChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public ItemEntity setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public ItemEntity setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getFlagged() {
        return flagged;
    }

    public ItemEntity setFlagged(String flagged) {
        this.flagged = flagged;
        return this;
    }

    public String getLocation() {
        return location;
    }

    public ItemEntity setLocation(String location) {
        this.location = location;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public ItemEntity setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public ItemEntity setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public String getRead() {
        return read;
    }

    public ItemEntity setRead(String read) {
        this.read = read;
        return this;
    }

    public String getRecipient() {
        return recipient;
    }

    public ItemEntity setRecipient(String recipient) {
        this.recipient = recipient;
        return this;
    }

    public String getSender() {
        return sender;
    }

    public ItemEntity setSender(String sender) {
        this.sender = sender;
        return this;
    }

    public int getSize() {
        return size;
    }

    public ItemEntity setSize(int size) {
        this.size = size;
        return this;
    }

    public String getStartDate() {
        return startDate;
    }

    public ItemEntity setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public ItemEntity setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public ItemEntity setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ItemEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public ItemEntity setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }
}
