/*
 * Base repository for one reservation's pages, built on the shared store from StoreHolder2. The
 * reservation is loaded once in the constructor, and its id is the key for every later query.
 */
package app.core;

import java.util.Collection;

public abstract class PagedRepository
        extends PagedSourceBase
        implements BulkReadable {

    protected final DataStore2 store;

    protected final DataStore2.ChainTable dataApi;

    protected final long itemId;

    protected final Reservation summary;

    public PagedRepository(long id, Integer totalPages, Integer supportedFormats) {
        super(totalPages, supportedFormats);
        store = StoreHolder2.Instance.getStore();
        dataApi = store.getChainTable();
        itemId = id;
        // summary is fetched eagerly, so every later call relies on the reservation having been
        // found here.
        summary = dataApi.getReservation(itemId);
    }

    @Override
    public Single<Integer> countItems() {
        // The count query runs when countItems is called, not on subscription; the Single only
        // hands back that value.
        Integer count = dataApi.countItems(summary.getId());
        return new ScalarSynchronousSingle<>(count);
    }

    @Override
    public Observable<Summary> getPages() {
        Observable pages = dataApi.getPages(summary.getId());
        SummaryConverter mapper = new SummaryConverter(this);
        return Observable.create(new OnSubscribeMap(pages, mapper));
    }

    @Override
    public Single<Boolean> hasItems(Collection<Long> ids) {
        // AvailabilityCheckTask runs only when the returned Single is subscribed.
        AvailabilityCheckTask availFlag = new AvailabilityCheckTask(this, ids);
        return Single.create(new SingleFromCallable(availFlag));
    }
}
