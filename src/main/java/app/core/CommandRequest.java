/*
 * Mutable request record with chainable setters, plus a second set of accessors under
 * EntityMapper's names that read and write the same fields. Enabled, locked and label share the
 * urgent, retry and message fields, and validFrom is the payload time as epoch millis.
 */
package app.core;

public class CommandRequest {

    private Long id;
    private String message;
    private String tag;
    private DateTime metadata;
    private DateTime payload;
    private boolean urgent;
    private boolean retry;

    public Long getId() {
        return id;
    }

    public CommandRequest setId(Long id) {
        this.id = id;
        return this;
    }

    public DateTime getPayload() {
        return payload;
    }

    public CommandRequest setPayload(DateTime payload) {
        this.payload = payload;
        return this;
    }

    public DateTime getMetadata() {
        return metadata;
    }

    public CommandRequest setMetadata(DateTime metadata) {
        this.metadata = metadata;
        return this;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public CommandRequest setUrgent(boolean urgent) {
        this.urgent = urgent;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CommandRequest setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns nothing, unlike the other setters, so it can only end a chain.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isRetry() {
        return retry;
    }

    public CommandRequest setRetry(boolean retry) {
        this.retry = retry;
        return this;
    }

    private Long validUntil;

    // EntityMapper's names for these fields.

    public Long getValidFrom() {
        // Converts the payload to millis: a DateTime at 1500 ms gives 1500, a null payload gives
        // null.
        return payload == null ? null : payload.getMillis();
    }

    public CommandRequest setValidFrom(Long value) {
        // The inverse of getValidFrom: 1500 becomes a DateTime at 1500 ms, and null clears the
        // payload.
        return setPayload(value == null ? null : new DateTime(value.longValue()));
    }

    public Long getValidUntil() {
        return validUntil;
    }

    public CommandRequest setValidUntil(Long value) {
        this.validUntil = value;
        return this;
    }

    /**
     * Reads urgent, so setEnabled and setUrgent overwrite each other.
     */
    public boolean getEnabled() {
        return urgent;
    }

    public CommandRequest setEnabled(boolean value) {
        this.urgent = value;
        return this;
    }

    public boolean getLocked() {
        return retry;
    }

    public CommandRequest setLocked(boolean value) {
        this.retry = value;
        return this;
    }

    public String getLabel() {
        return message;
    }

    public CommandRequest setLabel(String value) {
        this.message = value;
        return this;
    }

    // Setters that take the type EntityMapper hands over.

    public CommandRequest setMetadata(String value) {
        // Takes epoch millis as decimal text: "1500" gives a DateTime at 1500 ms, and text that is
        // not a long makes Long.parseLong throw NumberFormatException.
        return setMetadata(value == null ? null : new DateTime(Long.parseLong(value)));
    }
}
