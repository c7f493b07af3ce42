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

    private Long exportedMillis;

    // EntityMapper's names for these fields, as the photo writers (OrderSaveTask, Session3) fill
    // them: memo is the FILENAME, paidAt the PACKAGE_STATUS_ID, dueAt the ORDER_STATUS_ID, customer
    // the TIMESTAMP_MILLIS and overdue EXPORTED; invoiceId is the row key (_id).

    public String getToken() {
        return memo;
    }

    public Invoice setToken(String value) {
        this.memo = value;
        return this;
    }

    public Long getSessionId() {
        return Long.valueOf(paidAt);
    }

    public Invoice setSessionId(Long value) {
        this.paidAt = value.longValue();
        return this;
    }

    public Long getEndMillis() {
        return exportedMillis;
    }

    public Invoice setEndMillis(Long value) {
        this.exportedMillis = value;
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
        return dueAt;
    }

    public Invoice setDeadline(long value) {
        this.dueAt = value;
        return this;
    }

    public Long getStartMillis() {
        return customer == null ? null : Long.valueOf(customer.getMillis());
    }

    public Invoice setStartMillis(Long value) {
        this.customer = value == null ? null : new DateTime(value.longValue());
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
