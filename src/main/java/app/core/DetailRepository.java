package app.core;

import app.core.Observable;
import app.core.OnSubscribeMap;

/**
 * Maps the current reservation and subscription sources to display models.
 */
public class DetailRepository implements LocalSource, DetailMeta, RemoteSource {
    /**
     * Maps the reservation of the current key holder; its own title and description win when set.
     * @return The created observable producing the task data.
     */
    @Override
    public Observable<TaskData> loadDetail() {
        // The holder current at call time is captured; a later change of the current holder does
        // not affect this stream.
        ItemKeyHolder detail = ItemSource.getInstance().getCurrent();
        return Observable.create(new OnSubscribeMap(detail.loadReservation(), new DetailMapper(this, detail)));
    }
    /**
     * Maps the summary of the current detail source; its own title and description win when set.
     * @return The created observable producing the task data.
     */
    @Override
    public Observable<TaskData> loadSummary() {
        // get() returns null before set() or after clear(), and loadSummary() would then throw
        // NullPointerException.
        DetailSource api = ApiHolder.getInstance().get();
        Observable<Reservation> summarySource = api.loadSummary();
        return Observable.create(new OnSubscribeMap(summarySource, new SummaryMapper(this, api)));
    }
    /**
     * Maps the subscription of the current record store; its own title and description win when set.
     * @return The created observable producing the meta data.
     */
    @Override
    public Observable<MetaModel> loadMeta() {
        // The store current at call time is captured, both for the subscription and for the
        // mapper's title and description.
        RecordStore store = StoreHolder.getInstance().getStore();
        return Observable.create(new OnSubscribeMap(store.loadRecords(), new MetaMapper(this, store)));
    }
}
