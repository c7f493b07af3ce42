/*
 * Runs inside database.execute for FetchPackageTask: subscribes to the single-value fetchPackage
 * stream for its id and passes the cursor to FetchResultCallback; returns null.
 */
package app.core;

import java.util.concurrent.Callable;

class FetchAndHandleTask implements Callable {

    final FetchPackageTask task;

    FetchAndHandleTask(FetchPackageTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        return processAndNotify();
    }

    public Void processAndNotify() {
        task.handler.fetchPackage(task.packageId).subscribe(new FetchResultCallback(this));
        return null;
    }
}
