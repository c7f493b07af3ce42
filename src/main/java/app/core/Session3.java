/*
 * Holds one package status record together with the passenger, order and reservation loaded for it
 * at construction, plus an indexed, editable set of pages. Pages loaded from the store and pages
 * added later share the nextIndex counter, so each gets a distinct key that is not reused after
 * removal. Removed pages are moved aside and are deleted from the store only when flushRemoved
 * runs.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Session3 {
    private static final Logger logger = LoggerFactory.getLogger(Session3.class);
    private final DataStore2 dataStore = StoreHolder2.Instance.getStore();
    private final DataStore2.ChainTable chainTable = dataStore.getChainTable();
    private final DataStore2.ListStore listStore = dataStore.getListStore();
    private final DataStore2.LoadCounter loadCounter = dataStore.getLoadCounter();
    /**
     * Keys are the indices handed out by nextIndex. The field is package-private so that
     * PageAppender can fill it.
     */
    final Map<Long, Invoice> pages = new HashMap<>();
    /**
     * Holds the pages taken out by removePage until flushRemoved deletes them.
     */
    private final Map<Long, Invoice> removedPages = new HashMap<>();
    long nextIndex = 0;

    private final Subscription3 subscription;
    private final Passenger passenger;
    private final MediaItem order;
    private final Reservation reservation;

    public Session3(Subscription3 subscription) {
        this.subscription = subscription;
        // The order of the loads matters: the order is looked up by the passenger's id, so the
        // passenger must be loaded first.
        passenger = loadCounter.loadPackage(subscription.getStartTime());
        order = chainTable.loadOrder(passenger.getId());
        reservation = chainTable.getOrderStatusById(subscription.getOwnerId());
        // Pages arriving from the store are appended through PageAppender with the same index
        // counter that addPage uses.
        loadCounter.loadPages(subscription.getStartTime()).subscribe(new PageAppender(this));
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public MediaItem getOrder() {
        return order;
    }

    public Reservation getItem() {
        return reservation;
    }

    public Subscription3 getRecord() {
        return subscription;
    }

    /**
     * Builds a fresh list of index and description pairs. HashMap iteration gives no fixed order.
     */
    public List<SummaryItem> getPages() {
        List<SummaryItem> result = new ArrayList<>();

        for (Map.Entry<Long, Invoice> entry : pages.entrySet()) {
            result.add(new SummaryItem()
                    .setIndex(entry.getKey())
                    .setDescription(entry.getValue().getDescription()));
        }

        return result;
    }

    /**
     * The new page copies the subscription's start time and owner id and is stamped with the
     * current time in milliseconds before it takes the next index.
     */
    public void addPage(String title) {
        Invoice page = new Invoice();
        page.setTitle(title);
        page.setCount(subscription.getStartTime());
        page.setSortIndex(subscription.getOwnerId());
        page.setCreatedAt(CadisTime.INSTANCE.now().getMillis());
        page.setDone(false);

        pages.put(nextIndex, page);
        nextIndex += 1;
    }

    public void removePages(Collection<Long> ids) {
        for (Long id : ids)
            removePage(id);
    }

    /**
     * Ids that are not present are ignored, so removing the same id twice records it only once.
     */
    private void removePage(long id) {
        Invoice summary;

        if (pages.containsKey(id)) {
            summary = pages.get(id);
            removedPages.put(id, summary);
            pages.remove(id);
        }
    }

    /**
     * Deletes each set-aside page through the load counter.
     */
    public void flushRemoved() {
        for (Invoice page: removedPages.values())
            loadCounter.delete(page);
    }

    /**
     * Returns the map's live value view, so later adds and removes show through it.
     */
    public Collection<Invoice> getPageEntries() {
        return pages.values();
    }

    /** The session's key: its package status row id. */
    public Long getId() {
        return subscription.getId();
    }
}
