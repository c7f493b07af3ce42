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
}
