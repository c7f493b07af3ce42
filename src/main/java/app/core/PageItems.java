/*
 * Loads one page's media item and reservation from the store and keeps the page's payments in a
 * map keyed by a running index. A stored reservation also brings its stored payment photos and
 * four status counts, an overlap and a minimum, which isFull and isSatisfied compare with the
 * reservation's sort index. Payments are appended through addItem or ItemStore and moved aside by
 * markAllRemoved; flush then deletes the files of the moved payments through the chain table.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Java class representing a PageItems object.
 */
public class PageItems {

    private static final Logger logger = LoggerFactory.getLogger(PageItems.class);

    private final DataStore2 dao = StoreHolder2.Instance.getStore();

    private final DataStore2.ChainTable trackQuery = dao.getChainTable();

    private final DataStore2.LoadCounter itemQuery = dao.getLoadCounter();

    private final DataStore2.ReportRepository bucketQuery = dao.getReportRepository();

    private Reservation info;

    private final MediaItem item;

    private int totalCount;

    private int doneCount;

    private int skipCount;

    private int errorCount;

    private int overlap;

    private int minimum;

    /**
     * Keys are running indexes from nextIndex, not payment or booking ids, and toSummaries and
     * markAllRemoved both use them.
     */
    final Map<Long, Payment> items = new HashMap<>();

    /**
     * Loads the media item and reservation of a given page. Without a stored reservation a new one is
     * built from the media item; otherwise the stored payments and counts are loaded.
     * @param pageId The page id to be loaded.
     */
    public PageItems(long pageId) {
        // The media item is always fetched; the reservation may be absent.
        this.item = this.trackQuery.getOrder(pageId);
        this.info = this.trackQuery.getOrderStatus(pageId);
        // With no stored reservation, one is built from the media item and all counts stay 0, so
        // isFull is false and payments start empty.
        if (this.info == null) {
            this.info = new Reservation();
            this.info.setCreatedAt(this.item.getRowId());
            this.info.setPriority(this.item.getRetries());
            this.info.setCity(this.item.getLocalFile());
            this.info.setLocale(this.item.getPath());
            this.info.setRegion(this.item.getMimeType());
            this.info.setCountry(this.item.getDisplayName());
            this.info.setStreet("0");
            this.info.setZipCode(null);
            // A null track number becomes a sort index of 0, which makes isFull false regardless
            // of the counts.
            this.info.setSortIndex(this.item.getTrackNo() == null ? 0 : this.item.getTrackNo().intValue());
            this.info.setStopCount(0);
            this.info.setChildCount(0);
            this.info.setAdultCount(0);
            this.info.setRoomCount(0);
            this.info.setNightCount(0);
            this.info.setSlotIndex(0);
        } else {
            // Each photo the query emits to this subscriber is stored at the next index;
            // nextIndex, like every field initializer, is set to 0 before the constructor body
            // runs.
            this.trackQuery.findOrderPhotos(this.info.getBookingId()).subscribe(new ItemStore(this));
            // Each query result is narrowed with an int cast; the four counts share the booking id
            // and differ only in the status string passed.
            this.totalCount = (int) this.itemQuery.countStatuses(this.info.getBookingId(), "3");
            this.doneCount = (int) this.itemQuery.countStatuses(this.info.getBookingId(), "4");
            this.skipCount = (int) this.itemQuery.countStatuses(this.info.getBookingId(), "1");
            this.errorCount = (int) this.itemQuery.countStatuses(this.info.getBookingId(), "2");
            // The overlap is subtracted in isSatisfied.
            this.overlap = this.itemQuery.countOverlap(this.info.getBookingId());
            this.minimum = (int) this.itemQuery.countMinimum(this.info.getBookingId().longValue());
        }
    }

    /**
     * Returns the media item of this page.
     * @return The page item.
     */
    public MediaItem getItem() {
        return item;
    }

    /**
     * Returns the reservation of this page.
     * @return The stored or newly built reservation.
     */
    public Reservation getInfo() {
        return info;
    }

    /**
     * Converts the stored payments into summary model instances.
     * @return The summary model list.
     */
    public List<Summary> toSummaries() {
        List<Summary> sums = new ArrayList<>();
        // HashMap iteration gives no defined order, so the summaries may not follow the index
        // order.
        for (Map.Entry<Long, Payment> entry : items.entrySet()) {
            sums.add(new Summary().setKey(entry.getKey()).setCurrency(entry.getValue().getCurrency()));
        }
        return sums;
    }

    /**
     * Returns the number of stored payments.
     * @return The payment count of this page.
     */
    public int size() {
        return items.size();
    }

    public void addItem(String rowId) {
        Payment item = new Payment();
        item.setCurrency(rowId);
        // The timestamp is the current time in milliseconds when the payment is added.
        item.setTimestamp(CadisTime.INSTANCE.now().getMillis());
        items.put(nextIndex, item);
        nextIndex++;
    }

    /**
     * Shared by addItem and ItemStore; it only grows, so indexes freed by removal are never
     * reused.
     */
    long nextIndex = 0;

    /**
     * Duplicate ids are harmless, since the second call finds the index already gone from items.
     */
    public void markAllRemoved(Collection<Long> ids) {
        for (Long id : ids) {
            markRemoved(id);
        }
    }

    /**
     * Removed payments wait here until flush deletes their files; nothing here moves them back.
     */
    private final Map<Long, Payment> removed = new HashMap<>();

    /**
     * Unknown indexes are ignored, so the method never fails on missing ids.
     */
    private void markRemoved(long id) {
        if (items.containsKey(id)) {
            Payment item = items.get(id);
            removed.put(id, item);
            items.remove(id);
        }
    }

    /**
     * True only with a positive sort index and done plus total at least that index; for sort index
     * 5, done 2 and total 3 gives 5 >= 5, so true.
     */
    public boolean isFull() {
        return info.getSortIndex() > 0 && doneCount + totalCount >= info.getSortIndex();
    }

    /**
     * True at once unless retries is 0 or 1 and the item is linked to
     * "PACKAGE_PROCESSING_REQUIRED"; otherwise skip 1, error 0, total 2, done 1 and overlap 1 give
     * 3, which satisfies a sort index of 3.
     */
    public boolean isSatisfied() {
        return (item.getRetries() != 1 && item.getRetries() != 0 || !item.isLinkedTo("PACKAGE_PROCESSING_REQUIRED"))
            ||
            skipCount + errorCount + totalCount + doneCount - overlap >= info.getSortIndex();
    }

    /**
     * Complete means satisfied while not full.
     */
    public boolean isComplete() {
        return !isFull() && isSatisfied();
    }

    /**
     * Deletes the file of each payment moved aside; the removed map is left as it is, so a second
     * call deletes the same entries again.
     */
    public void flush() {
        for (Payment removal : removed.values()) {
            trackQuery.deletePhotoFile(removal);
        }
    }

    public Collection<Payment> values() {
        return items.values();
    }

    public int getDoneCount() {
        return doneCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getOverlap() {
        return overlap;
    }

    public int getMinimum() {
        return minimum;
    }
}
