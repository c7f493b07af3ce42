/*
 * Describes a session store. The caller sets its ids, settings, title, subtitle and flag, and
 * reads streams of records, page items, counts and reservations from it, along with a cached
 * session map. Each default method is a second name that forwards its arguments unchanged to one
 * abstract method and adds no behavior of its own.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface SessionStore2 {
    void setIds(List<Long> ids);

    void setSettings(DateTime settings);

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setFlag(boolean flag);

    DateTime getSettings();

    Observable<Subscription3> loadState(long id);

    Observable<Subscription3> loadSummary();

    Single<Integer> countFor(long pageId);

    Single<Boolean> addItem(long id, String title);

    Single<Boolean> addItems(long id, Collection<Long> pages);

    Observable<MediaItem> loadPageInfo(long pageId);

    Observable<SummaryItem> itemsFor(long pageId);

    Observable<Reservation> loadFirst();

    Observable<Reservation> loadItem(long id);

    String getTitle();

    String getSubtitle();

    boolean isFlag();

    Boolean reset();

    Observable<Map<Long, Session3>> cache();

    // SyncManager's names for the calls it hands on to its store.

    default void removeByIds(List<Long> ids) {
        // Only passes the list on to setIds.
        setIds(ids);
    }

    default void saveRecord(DateTime settings) {
        setSettings(settings);
    }

    default Observable<Subscription3> loadPage(long id) {
        return loadState(id);
    }

    default Observable<Subscription3> loadAllPages() {
        return loadSummary();
    }

    default String getDescription() {
        return getSubtitle();
    }

    default void setDescription(String subtitle) {
        setSubtitle(subtitle);
    }

    default Observable<SummaryItem> loadSegment(long pageId) {
        return itemsFor(pageId);
    }

    default Single<Integer> countRecords(long pageId) {
        return countFor(pageId);
    }

    default Single<Boolean> updateName(long id, String title) {
        return addItem(id, title);
    }

    default Single<Boolean> removeItems(long id, Collection<Long> pages) {
        // Forwards the same id and pages to addItems.
        return addItems(id, pages);
    }

    default Observable<Map<Long, Session3>> loadSnapshots() {
        return cache();
    }

    default Boolean getSyncStatus() {
        // Calls reset and returns its result, so reading this status runs the implementation's
        // reset.
        return reset();
    }
}
