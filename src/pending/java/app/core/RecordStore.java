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
    Observable2<SessionInfo3> loadRecordInfo();

    Observable2<SessionInfo3> loadInfo();

    Observable<Subscription3> loadRecords();

    Observable2<Boolean> addItem(long id, String title);

    Observable2<SessionInfo3> loadSessionInfo();

    Observable<SummaryItem> loadSummaries(long id);

    Observable<Subscription3> loadRecordsFor(long id);

    Observable2<Integer> countFor(long id);

    Observable<MediaItem> itemFor(long id);

    Observable<Boolean> isReady();

    /**
     * Adds the given items to the target page list and reports the outcome as one result.
     */
    Observable2<Boolean> addPages(long targetId, Collection<Long> items);
}
