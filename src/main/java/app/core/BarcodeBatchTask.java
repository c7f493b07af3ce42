/*
 * Callable built by processBarcodes: when its Single is subscribed, call runs a BarcodeProcessTask
 * through the handler's database, which fetches statuses for the barcode and ids.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class BarcodeBatchTask implements Callable {

    final AbstractPackageProcessor handler;

    final String barcode;

    final List ids;

    BarcodeBatchTask(AbstractPackageProcessor handler, String barcode, List ids) {
        this.handler = handler;
        this.barcode = barcode;
        this.ids = ids;
    }

    @Override
    public Object call() {
        return runTask();
    }

    public Void runTask() {
        return handler.database.execute(new BarcodeProcessTask(this));
    }
}
