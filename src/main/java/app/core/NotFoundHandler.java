/*
 * Error handler for PackageLookupTask's lookup. A BarcodeNotFoundException becomes a second lookup
 * through fetchOrders with the task's ids and barcode, and any other error is passed on unchanged
 * as a failed Single.
 */
package app.core;

import java.util.List;

import app.core.Func1;
import app.core.Single;
import app.core.SingleError;

public class NotFoundHandler implements Func1 {
    final PackageLookupTask task;

    NotFoundHandler(PackageLookupTask lookupTask) {
        task = lookupTask;
    }

    @Override
    public Object call(Object input) {
        return handle((Throwable) input);
    }

    public Single<? extends PackageRepository2.PackageHandle> handle(Throwable throwable) {
        // The check uses instanceof, so subclasses of BarcodeNotFoundException take the fallback
        // as well.
        if (throwable instanceof BarcodeNotFoundException) {
            PackageRepository2 repository = task.repository;
            List ids = task.packageIds;
            String barcode = task.barcode;
            return repository.fetchOrders(ids, barcode);
        }
        return Single.create(new SingleError(throwable));
    }
}
