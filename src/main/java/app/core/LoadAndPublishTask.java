package app.core;

import de.greenrobot.event.EventBus;
import java.util.concurrent.Callable;

class LoadAndPublishTask implements Callable<Flags> {

    final SyncRepository owner;

    LoadAndPublishTask(SyncRepository repository) {
        owner = repository;
    }

    @Override
    public Flags call() {
        return loadAndPublish();
    }

    public Flags loadAndPublish() {
        // The fetch runs in one transaction, and the RetryPolicy is passed to EventBus.getDefault().postSticky only after
        // it returns.
        Flags status = owner.database.submit(new FetchDataTask(this));
        EventBus.getDefault().postSticky(new RetryPolicy());
        return status;
    }
}
