/*
 * Callable that SummaryLoadTask submits to the store. It runs the owning SyncManager's performSync
 * and lets its IOException propagate.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.Callable;

class SummaryInnerTask implements Callable<SessionInfo3> {

    final SummaryLoadTask task;

    SummaryInnerTask(SummaryLoadTask summaryLoadTask) {
        this.task = summaryLoadTask;
    }

    @Override
    public SessionInfo3 call() throws IOException {
        return performSync();
    }

    public SessionInfo3 performSync() throws IOException {
        return task.service.performSync();
    }
}
