/*
 * Callable built by processPackages: when its Single is subscribed, call runs a BatchFetchTask
 * through the handler's database, which fetches and handles every id in the list.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class PackageBatchTask implements Callable {

    final AbstractPackageProcessor handler;

    final List ids;

    PackageBatchTask(AbstractPackageProcessor handler, List ids) {
        this.handler = handler;
        this.ids = ids;
    }

    @Override
    public Object call() {
        return runBatch();
    }

    public Void runBatch() {
        return handler.database.execute(new BatchFetchTask(this));
    }
}
