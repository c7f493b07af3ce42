/*
 * Forwards each cursor from the barcode status stream to the handler's handlePackage.
 */
package app.core;

class BarcodeResultCallback implements Action1<SyncCursor> {

    final BarcodeProcessTask task;

    BarcodeResultCallback(BarcodeProcessTask task) {
        this.task = task;
    }

    @Override
    public void call(SyncCursor resource) {
        task.task.handler.handlePackage(resource);
    }
}
