/*
 * Resolves a scanned barcode to a PackageResult and blocks the executing thread until it is done.
 * It queries packages by barcode with type 0 and gathers them into one list, then branches on its
 * size. No match gives status 0, one match is processed through processPackage, and several go to
 * resolvePackages. Both follow-up calls return a Single that is awaited here, so the whole search,
 * including any status writes, finishes before call returns.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.Observable;
import app.core.Single;
import app.core.OperatorSingle;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OnSubscribeTakeLastOne;
import app.core.OperatorToObservableList;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;
import app.core.BlockingSingle;

class PackageSearchTask implements Callable<PackageService.PackageResult> {
    final PackageSearchCallable task;

    PackageSearchTask(PackageSearchCallable task) {
        this.task = task;
    }

    @Override
    public PackageService.PackageResult call() {
        return resolvePackage();
    }

    public PackageService.PackageResult resolvePackage() {
        Observable barcodeQuery = task.service.barcodes.observePackagesByBarcode(task.barcode, new int[]{0});
        OperatorToObservableList dispatcher = OperatorToObservableList.Holder.INSTANCE;
        // Lifting with the list operator makes the stream emit a single List holding every match.
        Observable flatObserver = Observable.create(new OnSubscribeLift(barcodeQuery.onSubscribe, dispatcher));
        BlockingObservable w = new BlockingObservable<>(flatObserver);

        Observable packageStream = w.o;
        List<Passenger> packages = new ArrayList<>();

        // Collects all matching packages into one list and blocks until it is complete.
        UtilityFunctions.Identity getter = UtilityFunctions.Identity.INSTANCE;
        Observable mappedObserver = Observable.create(new OnSubscribeMap(packageStream, getter));
        Observable flattenedObserver = Observable.create(new OnSubscribeTakeLastOne(mappedObserver));

        // The collector is seeded with an empty list; the cast below treats the value it yields as
        // a List of Passenger.
        OperatorSingle collector = new OperatorSingle<>(packages);
        Observable collectedObserver = Observable.create(new OnSubscribeLift(flattenedObserver.onSubscribe, collector));
        List<Passenger> packageList = (List<Passenger>) w.blockForSingle(collectedObserver);

        // The list size picks the outcome; for example, two matches go to resolvePackages with
        // both packages and the scanned barcode.
        if (packageList.size() == 0) {
            PackageService.logger.debug("No package found for barcode {}.", task.barcode);
            return new PackageService.PackageResult().setBarcode(task.barcode).setStatus(0);
        } else if (packageList.size() == 1) {
            PackageService.logger.debug("Exactly one package found for barcode {}.", task.barcode);
            long packageId = packageList.get(0).getPassengerId();
            // Awaiting the Single here means this task returns only after the package has been
            // processed, with that processing's result.
            Single packageObserver = task.service.processPackage(task.barcode, packageId);
            BlockingSingle callback = new BlockingSingle<>(packageObserver);
            return (PackageService.PackageResult) callback.value();
        } else {
            PackageService.logger.debug("Multiple packages found for barcode {}.", task.barcode);
            // The Single from resolvePackages may already hold its value or may run
            // processPackage; either way value() waits for it.
            Single packageObserver = task.service.resolvePackages(packageList, task.barcode);
            BlockingSingle callback = new BlockingSingle<>(packageObserver);
            return (PackageService.PackageResult) callback.value();
        }
    }
}
