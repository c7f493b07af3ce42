/*
 * Raw Action1 for the single-package fetch: call casts the value to SyncCursor and forwardPackage
 * hands it to handlePackage; a value of any other type fails the cast.
 */
package app.core;

class FetchResultCallback implements Action1 {

    final FetchAndHandleTask task;

    FetchResultCallback(FetchAndHandleTask task) {
        this.task = task;
    }

    @Override
    public void call(Object o) {
        forwardPackage(((SyncCursor) o));
    }

    public void forwardPackage(SyncCursor resource) {
        task.task.handler.handlePackage(resource);
    }
}
