/*
 * Receipt record with fluent setters. getAmount and setAmount read and write currency, so the
 * amount is that String, and setId boxes a primitive into orderId.
 */
package app.core;

public class Receipt {
    private Long orderId;
    /**
     * createdAt is primitive and reads 0 until set; orderId and paid are boxed and read null.
     */
    private long createdAt;
    private String currency;
    private String description;
    private Boolean paid;

    public Long getOrderId() {
        return this.orderId;
    }

    public Receipt setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public Receipt setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Boolean getPaid() {
        return this.paid;
    }

    public Receipt setPaid(Boolean paid) {
        this.paid = paid;
        return this;
    }

    public String getDescription() {
        return this.description;
    }

    public Receipt setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getCurrency() {
        return this.currency;
    }

    public Receipt setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    // EntityMapper's names for these fields.

    public String getAmount() {
        return currency;
    }

    /**
     * Overwrites currency: setCurrency("EUR") followed by setAmount("12") leaves getCurrency()
     * returning "12".
     */
    public Receipt setAmount(String value) {
        this.currency = value;
        return this;
    }

    /** The feature row's key, as OrderFeatureDao hands it back. */
    public Receipt setId(long id) {
        // setId(42) stores 42L, which getOrderId then returns.
        return setOrderId(Long.valueOf(id));
    }
}
