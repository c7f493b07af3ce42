/*
 * Resolves a barcode to a package. queryPackages defers a PackageLookupTask, which first tries
 * BarcodePackageTask through fetchPackages. On BarcodeNotFoundException it falls back to
 * BarcodeResolver through fetchOrders. Both tasks read the stores held here, which are taken once
 * from the StoreHolder2 store at construction.
 */
package app.core;

import java.util.List;

import app.core.Single;
import app.core.SingleDefer;
import app.core.SingleFromCallable;

public class PackageRepository2 {
    /**
     * Declared before the other store fields because instance initializers run top to bottom, and
     * each later field reads store; gateway likewise depends on packageStore already being set.
     */
    private final DataStore2 store = StoreHolder2.Instance.getStore();
    final DataStore2.ChainTable stopStore = store.getChainTable();
    final DataStore2.LoadCounter packageStore = store.getLoadCounter();
    /** The package statuses of each order status (OrderFetcher's name for the package store). */
    final DataStore2.LoadCounter gateway = packageStore;

    public Single<PackageHandle> queryPackages(List<Long> ids, String barcode) {
        PackageLookupTask lookupTask = new PackageLookupTask(this, ids, barcode);
        return Single.create(new SingleDefer(lookupTask));
    }

    final Single<PackageHandle> fetchPackages(List<Long> ids, String barcode) {
        BarcodePackageTask packageTask = new BarcodePackageTask(this, ids, barcode);
        return Single.create(new SingleFromCallable(packageTask));
    }

    final Single<PackageHandle> fetchOrders(List<Long> ids, String barcode) {
        BarcodeResolver resolver = new BarcodeResolver(this, ids, barcode);
        return Single.create(new SingleFromCallable(resolver));
    }

    /**
     * Non-static inner class, so handles are made as repository.new PackageHandle(); setId returns
     * the handle so it can be chained.
     */
    public class PackageHandle {
        private long id;

        public long getId() {
            return id;
        }

        public PackageHandle setId(long id) {
            this.id = id;
            return this;
        }
    }
}
