package app.core;

import de.greenrobot.event.EventBus;
import java.util.concurrent.Callable;

class SummaryLoadTask implements Callable<SessionInfo3> {

    final SyncManager service;

    SummaryLoadTask(SyncManager manager) {
        service = manager;
    }

    @Override
    public SessionInfo3 call() {
        return loadSummary();
    }

    public SessionInfo3 loadSummary() {
        // The sync runs in one database transaction, and the RetryPolicy is passed to EventBus.getDefault().postSticky
        // only after it returns.
        SessionInfo3 bundle = service.database.submit(new SummaryInnerTask(this));
        EventBus.getDefault().postSticky(new RetryPolicy());
        return bundle;
    }
}
