/*
 * Builds the package lookup Single for PackageRepository2.queryPackages, which defers it so each
 * subscription gets a new chain. The chain runs BarcodePackageTask through fetchPackages. When
 * that fails, NotFoundHandler decides whether to retry through fetchOrders.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

import app.core.Single;

class PackageLookupTask implements Callable {
    final PackageRepository2 repository;
    final List packageIds;
    final String barcode;

    PackageLookupTask(PackageRepository2 repository, List packageIds, String barcode) {
        this.repository = repository;
        this.packageIds = packageIds;
        this.barcode = barcode;
    }

    @Override
    public Object call() {
        return run();
    }

    public Single<PackageRepository2.PackageHandle> run() {
        PackageRepository2 repository = this.repository;
        List ids = packageIds;
        String barcode = this.barcode;
        Single packages = repository.fetchPackages(ids, barcode);
        NotFoundHandler handler = new NotFoundHandler(this);
        return packages.onErrorResumeNext(handler);
    }
}
