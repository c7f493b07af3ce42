/*
 * Implements RecordSource over the shared store's sub-stores. Single-record reads go through a
 * ContainerLoader2 wrapped as a Single, and record queries go through a ContainerSubscription.
 * Both defer their work until subscribed. resolveId reads the package table directly on the
 * caller's thread.
 */
package app.core;

import app.core.Observable;
import app.core.Single;
import app.core.SingleFromCallable;

public class OrderContainerService implements RecordSource {
    final DataStore2 cache = StoreHolder2.Instance.getStore();

    final DataStore2.TaskStore containers = cache.getTaskStore();

    final DataStore2.ListStore orders = cache.getListStore();

    final DataStore2.ChainTable packages = cache.getChainTable();

    final DataStore2.LoadCounter barcodes = cache.getLoadCounter();

    final DataStore2.EventRepository2 items = cache.getEventRepository2();

    @Override
    public Single<VehicleStatus> observeRecord(long entityId) {
        ContainerLoader2 loader = new ContainerLoader2(this, entityId);
        // Each subscription to the returned Single runs the loader again.
        return Single.create(new SingleFromCallable(loader));
    }

    @Override
    public Observable<RecordBuilder> queryRecords(long accountId, boolean flag, Object... params) {
        // The varargs array is kept as passed and handed on to the FetchTask.
        return Observable.create(new ContainerSubscription(this, accountId, flag, params));
    }

    @Override
    public long resolveId(Long uid) {
        // A null uid and a package the counter cannot find both yield -1. Otherwise the package's
        // getLoyaltyPoints value is the result; for example, loyalty points 42 give 42.
        Passenger passenger = (uid == null) ? null : barcodes.loadPackage(uid);
        return (passenger == null) ? -1L : passenger.getLoyaltyPoints();
    }

    @Override
    public PackageService newSearchBuilder() {
        return new PackageService();
    }
}
