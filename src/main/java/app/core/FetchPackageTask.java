/*
 * Callable built by fetchAndHandle: when its Single is subscribed, call runs a FetchAndHandleTask
 * through the handler's database and returns that call's Void result.
 */
package app.core;

import java.util.concurrent.Callable;

class FetchPackageTask implements Callable {

    final AbstractPackageProcessor handler;

    final long packageId;

    FetchPackageTask(AbstractPackageProcessor handler, long packageId) {
        this.handler = handler;
        this.packageId = packageId;
    }

    @Override
    public Object call() {
        return runFetch();
    }

    public Void runFetch() {
        return handler.database.execute(new FetchAndHandleTask(this));
    }
}
