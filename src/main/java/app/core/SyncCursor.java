/*
 * Cursor record of counters, a label, a flag and a last-seen id, with chainable setters. Three
 * naming schemes map onto the same nine fields: EntityMapper's generic names, BaseRouteRepo's
 * status setters and the LADS2 row getters. A value written under one name reads back under the
 * others. copy and clone give a field-by-field duplicate.
 */
package app.core;

public class SyncCursor implements Cloneable {

    private String label;
    private boolean enabled;
    private Long lastSeen;
    private long totalBytes;
    private long sequence;
    private long offset;
    private int limit;
    private int priority;
    private int retryCount;

    @Override
    public Object clone() {
        // Delegates to copy, so clone is public and callers need no catch.
        return copy();
    }

    public int getLimit() {
        return limit;
    }

    public SyncCursor setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public long getOffset() {
        return offset;
    }

    public SyncCursor setOffset(long offset) {
        this.offset = offset;
        return this;
    }

    public Long getLastSeen() {
        return lastSeen;
    }

    public SyncCursor setLastSeen(Long lastSeen) {
        this.lastSeen = lastSeen;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public SyncCursor setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public long getSequence() {
        return sequence;
    }

    public SyncCursor setSequence(long sequence) {
        this.sequence = sequence;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public SyncCursor setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public SyncCursor setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public SyncCursor setLabel(String label) {
        this.label = label;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SyncCursor setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public SyncCursor copy() {
        try {
            // Every field is a primitive, a String or a Long, so the shallow copy shares nothing
            // that can change.
            return (SyncCursor) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that are not Cloneable; this class is
            // Cloneable, so the null branch does not run.
            return null;
        }
    }

    // EntityMapper's names for these fields.

    public long getFirst() {
        // First is offset, name is totalBytes, second is sequence, gamma is limit, id is lastSeen,
        // beta is priority, alpha is retryCount and delta is enabled.
        return offset;
    }

    public SyncCursor setFirst(long value) {
        this.offset = value;
        return this;
    }

    public long getName() {
        return totalBytes;
    }

    public SyncCursor setName(long value) {
        this.totalBytes = value;
        return this;
    }

    public long getSecond() {
        return sequence;
    }

    public SyncCursor setSecond(long value) {
        this.sequence = value;
        return this;
    }

    public int getGamma() {
        return limit;
    }

    public SyncCursor setGamma(int value) {
        this.limit = value;
        return this;
    }

    public Long getId() {
        return lastSeen;
    }

    public SyncCursor setId(Long value) {
        this.lastSeen = value;
        return this;
    }

    public int getBeta() {
        return priority;
    }

    public SyncCursor setBeta(int value) {
        this.priority = value;
        return this;
    }

    public int getAlpha() {
        return retryCount;
    }

    public SyncCursor setAlpha(int value) {
        this.retryCount = value;
        return this;
    }

    public boolean getDelta() {
        return enabled;
    }

    public SyncCursor setDelta(boolean value) {
        this.enabled = value;
        return this;
    }

    // BaseRouteRepo's names for a new status: the order status id, its update time, the status,
    // and the loaded (into the truck), unloaded (out of the truck) and unchanged counts.

    public SyncCursor setReservationId(long value) {
        // The reservation id is stored in sequence, so it reads back through getSecond and
        // getSequence.
        return setSequence(value);
    }

    public SyncCursor setUpdatedAt(long value) {
        // The update time goes into totalBytes, which getName also reads.
        return setTotalBytes(value);
    }

    public SyncCursor setStatusId(String value) {
        return setLabel(value);
    }

    public SyncCursor setLoadedCount(int value) {
        // Loaded, unloaded and unchanged land in retryCount, priority and limit, which the LADS2
        // getters below read as returned, taken and balance.
        return setRetryCount(value);
    }

    public SyncCursor setUnloadedCount(int value) {
        return setPriority(value);
    }

    public SyncCursor setUnchangedCount(int value) {
        return setLimit(value);
    }

    // The LADS2 row's names (TelegramExporter.s2Row writes priority, retryCount, limit in this order).

    public int getTakenCount() {
        // Reads priority, the unloaded count:
        // setUnloadedCount(2).setLoadedCount(3).setUnchangedCount(1) gives taken 2, returned 3 and
        // balance 1.
        return priority;
    }

    public int getReturnedCount() {
        return retryCount;
    }

    public int getBalance() {
        return limit;
    }
}
