/*
 * Subscribes to fetchByBarcodes for the parent task's barcode and ids and passes each cursor to
 * handlePackage through BarcodeResultCallback; returns null for Void.
 */
package app.core;

import java.util.concurrent.Callable;

class BarcodeProcessTask implements Callable {

    final BarcodeBatchTask task;

    BarcodeProcessTask(BarcodeBatchTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        return runBarcodeFetch();
    }

    public Void runBarcodeFetch() {
        task.handler.fetchByBarcodes(task.barcode, task.ids).subscribe(new BarcodeResultCallback(this));
        return null;
    }
}
