package app.core;

import java.util.concurrent.Callable;

/**
 * The DM pickup's store (LoadingPickupActivity) over the loading equipment store its closure
 * selected (ContextHolder2's service). The pickup's state is the order statuses' stock records and
 * the loading statuses: the ok pieces are the header's retry count (into the truck), the damaged
 * pieces the level of the deviation the pickup saves them under. Saving sets both and writes the
 * store back (clearAll); dropping discards an untouched new line (flush).
 */
class ServiceWrapper extends LoadingOperations implements SignatureRepository {

    ServiceWrapper(final DataStore store) {
        super(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi(), store);
    }

    @Override
    public DeviationRules createLoader() {
        return new OfflineStopStore(database, headerStore);
    }

    @Override
    public Observable<StockRecord> getStockRecords() {
        return loadSummary();
    }

    @Override
    public Observable<LoadingStatusItem> getLoadingStatusItems() {
        return loadStatusItems();
    }

    @Override
    public Observable<Void> loadPage(final String status, final int index, final int count) {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                repository.findBarcode(status).toBlocking().single().setLevel(index);
                setCount(count).toBlocking().single();
                return repository.clearAll().toBlocking().singleOrDefault(null);
            }
        });
    }

    @Override
    public Observable<Void> fetchAll() {
        return repository.flush();
    }
}
