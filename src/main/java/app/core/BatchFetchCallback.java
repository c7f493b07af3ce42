/*
 * Forwards each cursor from the batch fetch stream to the handler's handlePackage.
 */
package app.core;

class BatchFetchCallback implements Action1<SyncCursor> {

    final BatchFetchTask parent;

    BatchFetchCallback(BatchFetchTask parent) {
        this.parent = parent;
    }

    @Override
    public void call(SyncCursor resource) {
        parent.task.handler.handlePackage(resource);
    }
}
