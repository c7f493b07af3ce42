package app.core;

import java.util.Collection;
import java.util.List;

/**
 * The record store under the names SyncManager implements it by: each RecordStore call its
 * callers make goes to the matching method here.
 */
public interface DetailKeys extends RecordStore {

    void removeByIds(List<Long> idList);

    void saveRecord(DateTime item);

    Observable<MediaItem> loadItem(long id);

    Observable<Subscription3> loadPage(long recordId);

    Observable<Subscription3> loadAllPages();

    Observable<SummaryItem> loadSegment(long segmentId);

    Single<Integer> countRecords(long historyId);

    Single<Boolean> updateName(long itemId, String name);

    Single<Boolean> removeItems(long recordId, Collection<Long> itemIds);

    Single<SessionInfo3> syncAsync();

    Single<SessionInfo3> syncNow();

    Single<SessionInfo3> cancelSync();

    Observable<Boolean> observeSyncStatus();

    @Override
    default void setIds(List<Long> ids) {
        removeByIds(ids);
    }

    @Override
    default void setDateTime(DateTime dateTime) {
        saveRecord(dateTime);
    }

    @Override
    default Single<SessionInfo3> loadRecordInfo() {
        return syncAsync();
    }

    @Override
    default Single<SessionInfo3> loadInfo() {
        return syncNow();
    }

    @Override
    default Observable<Subscription3> loadRecords() {
        return loadAllPages();
    }

    @Override
    default Single<Boolean> addItem(long id, String title) {
        return updateName(id, title);
    }

    @Override
    default Single<SessionInfo3> loadSessionInfo() {
        return cancelSync();
    }

    @Override
    default Observable<SummaryItem> loadSummaries(long id) {
        return loadSegment(id);
    }

    @Override
    default Observable<Subscription3> loadRecordsFor(long id) {
        return loadPage(id);
    }

    @Override
    default Single<Integer> countFor(long id) {
        return countRecords(id);
    }

    @Override
    default Observable<MediaItem> itemFor(long id) {
        return loadItem(id);
    }

    @Override
    default Observable<Boolean> isReady() {
        return observeSyncStatus();
    }

    @Override
    default Single<Boolean> addPages(long targetId, Collection<Long> items) {
        return removeItems(targetId, items);
    }
}
