/*
 * Builds a lazy stream of PackageDetail objects from package ids. It exposes the shared store's
 * sub-stores that PackageDetailMapper reads.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;

public class PackageDetailLoader {
    private final DataStore2 cache = StoreHolder2.Instance.getStore();

    final DataStore2.TaskStore containers = cache.getTaskStore();

    final DataStore2.ListStore orders = cache.getListStore();

    final DataStore2.ChainTable packages = cache.getChainTable();

    final DataStore2.LoadCounter barcodes = cache.getLoadCounter();

    /**
     * Each id becomes one PackageDetail, in list order, once the returned stream is subscribed; no
     * store reads happen before that.
     */
    public Observable<PackageDetail> loadPackageDetails(List<Long> packageIds) {
        Observable stream1 = Observable.create(new OnSubscribeFromIterable(packageIds));
        PackageDetailMapper accessor = new PackageDetailMapper(this);
        return Observable.create(new OnSubscribeMap(stream1, accessor));
    }
}
