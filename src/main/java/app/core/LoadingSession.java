/*
 * Holds one loading session's working state: the header and a copy taken at creation, and the
 * order status and configuration looked up from the header. It also keeps a live map of items by
 * label, filled by a cache subscription, plus the items removed from it. Deviation records are
 * numbered from one counter shared by the constructor and addDeviation.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadingSession {

    /**
     * Package-visible so ItemStoreListener can write into it; keys are item labels.
     */
    final Map<String, ItemEntry> itemsByKey = new HashMap<>();
    private final Map<String, ItemEntry> removedItemsByKey = new HashMap<>();

    private final Map<Long, Payment> deviationsById = new HashMap<>();
    /**
     * Next key for deviationsById; it starts at 0 and is only ever incremented, so a removed id is
     * not handed out again.
     */
    private long nextDeviationId = 0;

    private final SyncCursor header;
    private final SyncCursor headerConfig;
    private final Reservation order;
    private final MediaItem orderConfig;

    public LoadingSession(final DataStore2 database, final SyncCursor header) {
        super();
        final DataStore2.ChainTable reader = database.getChainTable();
        final DataStore2.CacheApi writer = database.getCacheApi();

        this.header = header;
        // Taken at construction, before any later edits to header through the operations.
        this.headerConfig = header.copy();

        // The order status is found by the header's sequence, and the order configuration by that
        // order's createdAt value.
        this.order = reader.getOrderStatusById(this.header.getSequence());
        this.orderConfig = reader.getOrder(order.getCreatedAt());

        // Each record of the booking becomes a Payment under the next id, e.g. three records get
        // ids 0, 1 and 2 and leave nextDeviationId at 3.
        final List<RecordEntity> tls = reader.listOrderPhotos(order.getBookingId());
        for (final RecordEntity tl : tls) {
            final Payment dev = new Payment();
            dev.setAmount(tl.getRecordId());
            dev.setTimestamp(tl.getSequence());
            dev.setCurrency(tl.getLabel());
            dev.setLocation(tl.getDate());
            dev.setRefunded(tl.getEnabled());
            this.deviationsById.put(this.nextDeviationId, dev);
            this.nextDeviationId++;
        }

        // keeps the items of this session in step with the stored ones
        writer
            .observeItems(header.getLastSeen().longValue()).subscribe(new ItemStoreListener(this));
    }

    public SyncCursor getHeader() {
        return this.header;
    }

    public SyncCursor getHeaderConfig() {
        return this.headerConfig;
    }

    public ItemEntry getItem(final String key) {
        return this.itemsByKey.get(key);
    }

    public ItemEntry putItem(final ItemEntry item) {
        this.itemsByKey.put(item.getLabel(), item);
        return item;
    }

    /**
     * Returns HashMap.values(), a live view, so items added later by the subscription show up in
     * it.
     */
    public Collection<ItemEntry> getItems() {
        return this.itemsByKey.values();
    }

    public Collection<ItemEntry> getRemovedItems() {
        return this.removedItemsByKey.values();
    }

    /**
     * Moves the item to the removed map; an unknown key returns null and records nothing. Removing
     * a re-added key replaces the earlier removed entry.
     */
    public ItemEntry removeItem(final String key) {
        final ItemEntry item = this.itemsByKey.remove(key);
        if (item != null) {
            this.removedItemsByKey.put(key, item);
        }
        return item;
    }

    public Reservation getOrder() {
        return this.order;
    }

    public MediaItem getOrderConfig() {
        return this.orderConfig;
    }

    public int countLines(final String filter) {
        return this.deviationsById.size();
    }

    /**
     * Returns the map itself, not a copy, so changes made by callers alter the session.
     */
    public Map<Long, Payment> getDeviations(final long sequence) {
        return this.deviationsById;
    }

    /**
     * Keeps removing the listed ids after a miss; returns false if any id was absent and true for
     * an empty collection.
     */
    public boolean removeDeviations(final long sequence, final Collection<Long> sequences) {
        boolean ok = true;
        for (final Long deviationId : sequences) {
            final Payment rem = this.deviationsById.remove(deviationId);
            if (rem == null) {
                ok = false;
            }
        }
        return ok;
    }

    /**
     * Takes the next id, stamps the current time from CadisTime and marks the record not refunded;
     * the result is always true.
     */
    public boolean addDeviation(final long bookingId, final String paymentCurrency) {
        this.deviationsById.put(this.nextDeviationId++, new Payment()
            .setCurrency(paymentCurrency)
            .setTimestamp(CadisTime.INSTANCE.now().getMillis()).setRefunded(Boolean.FALSE));
        return true;
    }

}
