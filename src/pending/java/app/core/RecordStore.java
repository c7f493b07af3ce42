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
    Observable<SessionInfo3> loadRecordInfo();

    Observable<SessionInfo3> loadInfo();

    Observable<Subscription3> loadRecords();

    Observable<Boolean> addItem(long id, String title);

    Observable<SessionInfo3> loadSessionInfo();

    Observable<SummaryItem> loadSummaries(long id);

    Observable<Subscription3> loadRecordsFor(long id);

    Observable<Integer> countFor(long id);

    Observable<MediaItem> itemFor(long id);

    Observable<Boolean> isReady();

    /**
     * Adds the given items to the target page list and reports the outcome as one result.
     */
    Observable<Boolean> addPages(long targetId, Collection<Long> items);
}
