package app.core;

import java.util.Collection;
import java.util.List;

/**
 * Contract for records, session info and page lists, with title support from TitledValue.
 */
public interface RecordStore extends TitledValue {
    void setIds(List<Long> ids);

    void setDateTime(DateTime dateTime);

    void setFlag(boolean flag);

    /**
     * Methods returning Observable2 produce one result.
     */
    Single<SessionInfo3> loadRecordInfo();

    Single<SessionInfo3> loadInfo();

    Observable<Subscription3> loadRecords();

    Single<Boolean> addItem(long id, String title);

    Single<SessionInfo3> loadSessionInfo();

    Observable<SummaryItem> loadSummaries(long id);

    Observable<Subscription3> loadRecordsFor(long id);

    Single<Integer> countFor(long id);

    Observable<MediaItem> itemFor(long id);

    Observable<Boolean> isReady();

    /**
     * Adds the given items to the target page list and reports the outcome as one result.
     */
    Single<Boolean> addPages(long targetId, Collection<Long> items);

    // The order selection's names (OrderSelectionPresenter2): the selection is the title (the
    // status chosen), the filter text the description; the session's results, the confirmed and
    // the cancelled change are the three session infos; a rollback is the store's ready flag.

    default String getSelection() {
        return getTitle();
    }

    default void setSelection(String selection) {
        setTitle(selection);
    }

    default String getFilterText() {
        return getDescription();
    }

    default void setFilterText(String text) {
        setDescription(text);
    }

    default Single<SessionInfo3> getResults() {
        return loadRecordInfo();
    }

    default Single<SessionInfo3> confirmChange() {
        return loadInfo();
    }

    default Single<SessionInfo3> cancelChange() {
        return loadSessionInfo();
    }

    default Observable<Boolean> rollback() {
        return isReady();
    }

    // The stop details' names (StopDetailsPresenter3.requestPackageTasks, as DashboardPresenter
    // fills the same store): the package's date and its flag.

    default void setNote(DateTime dateTime) {
        setDateTime(dateTime);
    }

    default void setAutoRenew(boolean flag) {
        setFlag(flag);
    }

    // StopDetailsPresenter2's names, as StopDetailsPresenter3's requestPackageTasks fills the
    // same store: the package ids are the ids, the scan code the description, the task type the
    // date-time, scanned the flag.
    default void setPackageIds(List<Long> ids) {
        setIds(ids);
    }
    default void setScanCode(String scanCode) {
        setDescription(scanCode);
    }
    default void setTaskType(DateTime taskType) {
        setDateTime(taskType);
    }
    default void setScanned(boolean scanned) {
        setFlag(scanned);
    }
}
