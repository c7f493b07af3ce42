package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.aVV;
import app.core.aWa;
import app.core.aXI;
import app.core.aXd;
import app.core.aXf;
import app.core.aXg;
import app.core.aYd;
import app.core.aZN;
import app.core.aZt;
import app.core.bav;

class PackageSearchTask implements Callable<PackageService.PackageResult> {
    final PackageSearchCallable task;

    PackageSearchTask(PackageSearchCallable task) {
        this.task = task;
    }

    @Override
    public PackageService.PackageResult call() {
        return resolvePackage();
    }

    /**
     * Runs inside the store's fetch. It gathers every package for the barcode into one list first,
     * then branches on the list size. With no package the result is status 0. With one, that
     * package is processed. With more, resolvePackages decides.
     */
    public PackageService.PackageResult resolvePackage() {
        aVV barcodeQuery = task.service.barcodes.observePackagesByBarcode(task.barcode, new int[]{0});
        aYd dispatcher = aYd.a.b;
        aVV flatObserver = aVV.a(new aXf(barcodeQuery.d, dispatcher));
        aZN w = new aZN<>(flatObserver);

        aVV packageStream = w.d;
        // Starts empty; the collector below adds each match to it.
        List<Passenger> packages = new ArrayList<>();

        // Collects all matching packages into one list and blocks until it is complete.
        aZt.c getter = aZt.c.INSTANCE;
        aVV mappedObserver = aVV.a(new aXd(packageStream, getter));
        aVV flattenedObserver = aVV.a(new aXg(mappedObserver));

        aXI collector = new aXI<>(packages);
        aVV collectedObserver = aVV.a(new aXf(flattenedObserver.d, collector));
        List<Passenger> packageList = (List<Passenger>) w.c(collectedObserver);

        if (packageList.size() == 0) {
            PackageService.logger.debug("No package found for barcode {}.", task.barcode);
            // No items are set, so getItems returns null for this result.
            return new PackageService.PackageResult().setBarcode(task.barcode).setStatus(0);
        } else if (packageList.size() == 1) {
            PackageService.logger.debug("Exactly one package found for barcode {}.", task.barcode);
            long packageId = packageList.get(0).getPassengerId();
            aWa packageObserver = task.service.processPackage(task.barcode, packageId);
            bav callback = new bav<>(packageObserver);
            // The cast assumes the value obtained through bav is the PackageResult built by
            // processPackage.
            return (PackageService.PackageResult) callback.c();
        } else {
            PackageService.logger.debug("Multiple packages found for barcode {}.", task.barcode);
            aWa packageObserver = task.service.resolvePackages(packageList, task.barcode);
            bav callback = new bav<>(packageObserver);
            return (PackageService.PackageResult) callback.c();
        }
    }
}
