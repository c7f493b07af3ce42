/*
 * Callable behind PackageService.processPackage. It carries the package id and the scanned
 * barcode, and calling it submits a PackageProcessTask to the store and returns that task's
 * PackageResult.
 */
package app.core;

import java.util.concurrent.Callable;

class PackageLoadTask2 implements Callable<PackageService.PackageResult> {
    final PackageService service;
    final long packageId;
    final String barcode;

    PackageLoadTask2(PackageService service, long packageId, String barcode) {
        this.service = service;
        this.packageId = packageId;
        this.barcode = barcode;
    }

    @Override
    public PackageService.PackageResult call() {
        return loadPackage();
    }

    /**
     * The barcode is kept so that the status 0, 5 and 1 results built in PackageProcessTask echo
     * what was scanned.
     */
    public PackageService.PackageResult loadPackage() {
        return service.cache.submit(new PackageProcessTask(this));
    }
}
