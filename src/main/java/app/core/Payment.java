/*
 * Payment record with fluent setters and a second set of names for the same five fields:
 * getEnabled reads refunded, getRecordId reads amount, getDate reads location, getSequence reads
 * timestamp and getLabel reads currency. Writing through either name changes the one field, so
 * setRecordId(5L) makes getAmount() return 5.
 */
package app.core;

public class Payment {
    /**
     * refunded is a boxed Boolean with three states: true, false, and null when never set.
     */
    private Boolean refunded;
    private String currency;
    private Long amount;
    /**
     * timestamp is primitive and reads 0 until set.
     */
    private long timestamp;
    /**
     * location holds a DateTime, which is read back through getDate.
     */
    private DateTime location;

    public Long getAmount() {
        return this.amount;
    }

    public Payment setAmount(Long amount) {
        this.amount = amount;
        return this;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public Payment setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getCurrency() {
        return this.currency;
    }

    public Payment setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public DateTime getLocation() {
        return this.location;
    }

    public Payment setLocation(DateTime location) {
        this.location = location;
        return this;
    }

    public Boolean getRefunded() {
        return this.refunded;
    }

    public Payment setRefunded(Boolean refunded) {
        this.refunded = refunded;
        return this;
    }

    // EntityMapper's names for these fields.

    public Boolean getEnabled() {
        return refunded;
    }

    public Payment setEnabled(Boolean value) {
        this.refunded = value;
        return this;
    }

    public Long getRecordId() {
        return amount;
    }

    public Payment setRecordId(Long value) {
        this.amount = value;
        return this;
    }

    public DateTime getDate() {
        return location;
    }

    public Payment setDate(DateTime value) {
        this.location = value;
        return this;
    }

    public long getSequence() {
        return timestamp;
    }

    /**
     * Sequence and timestamp are one long, so setting a sequence number overwrites the timestamp.
     */
    public Payment setSequence(long value) {
        this.timestamp = value;
        return this;
    }

    public String getLabel() {
        return currency;
    }

    public Payment setLabel(String value) {
        this.currency = value;
        return this;
    }
}
