/*
 * Callable behind PackageService.findPackages. Calling it submits a PackageSearchTask built from
 * this barcode holder to the store and returns the PackageResult of that submission, so the
 * Single's subscriber receives the whole search outcome.
 */
package app.core;

import java.util.concurrent.Callable;

class PackageSearchCallable implements Callable<PackageService.PackageResult> {
    final PackageService service;
    final String barcode;

    PackageSearchCallable(PackageService service, String barcode) {
        this.service = service;
        this.barcode = barcode;
    }

    @Override
    public PackageService.PackageResult call() {
        return searchPackage();
    }

    public PackageService.PackageResult searchPackage() {
        // The submit call's result is returned directly as this callable's value.
        return service.cache.submit(new PackageSearchTask(this));
    }
}
