package app.core;

/**
 * Setters return this for chaining. dueAt and paidAt are primitives that read 0 until set and can
 * never be null; overdue is a Boolean and can be. Nothing here derives overdue from dueAt.
 */
public class Invoice {
    private Long invoiceId;
    private DateTime customer;
    private long dueAt;
    private long paidAt;
    private String memo;
    private Boolean overdue;

    public Long getInvoiceId() {
        return this.invoiceId;
    }

    public Invoice setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
        return this;
    }

    public long getPaidAt() {
        return this.paidAt;
    }

    public Invoice setPaidAt(long paidAt) {
        this.paidAt = paidAt;
        return this;
    }

    public long getDueAt() {
        return this.dueAt;
    }

    public Invoice setDueAt(long dueAt) {
        this.dueAt = dueAt;
        return this;
    }

    public String getMemo() {
        return this.memo;
    }

    public Invoice setMemo(String memo) {
        this.memo = memo;
        return this;
    }

    public DateTime getCustomer() {
        return this.customer;
    }

    public Invoice setCustomer(DateTime customer) {
        this.customer = customer;
        return this;
    }

    public Boolean getOverdue() {
        return this.overdue;
    }

    public Invoice setOverdue(Boolean overdue) {
        this.overdue = overdue;
        return this;
    }

    private Long startMillis;

    // EntityMapper's names for these fields.

    public String getToken() {
        return memo;
    }

    public Invoice setToken(String value) {
        this.memo = value;
        return this;
    }

    public Long getSessionId() {
        return invoiceId;
    }

    public Invoice setSessionId(Long value) {
        this.invoiceId = value;
        return this;
    }

    public long getEndMillis() {
        return dueAt;
    }

    public Invoice setEndMillis(long value) {
        this.dueAt = value;
        return this;
    }

    public Boolean getRevoked() {
        return overdue;
    }

    public Invoice setRevoked(Boolean value) {
        this.overdue = value;
        return this;
    }

    public long getDeadline() {
        return paidAt;
    }

    public Invoice setDeadline(long value) {
        this.paidAt = value;
        return this;
    }

    public Long getStartMillis() {
        return startMillis;
    }

    public Invoice setStartMillis(Long value) {
        this.startMillis = value;
        return this;
    }

    // Session3's names for a package status photo (a page): its file name, the package status and
    // order status it belongs to, when it was taken and whether it was exported.

    public String getDescription() {
        return getToken();
    }

    public Invoice setTitle(String filename) {
        return setToken(filename);
    }

    public Invoice setCount(long packageStatusId) {
        return setSessionId(Long.valueOf(packageStatusId));
    }

    public Invoice setSortIndex(Long orderStatusId) {
        return setDeadline(orderStatusId == null ? 0L : orderStatusId.longValue());
    }

    public Invoice setCreatedAt(long timestampMillis) {
        return setStartMillis(Long.valueOf(timestampMillis));
    }

    public Invoice setDone(boolean exported) {
        return setRevoked(Boolean.valueOf(exported));
    }
}
