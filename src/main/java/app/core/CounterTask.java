/*
 * Callable that SyncCounter wraps in a Single; each call reads the unread count from the charge
 * repository.
 */
package app.core;

import java.util.concurrent.Callable;

class CounterTask implements Callable {
    final SyncCounter owner;

    CounterTask(SyncCounter owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return loadCount();
    }

    public Integer loadCount() {
        return owner.counterDao
                .countUnread();
    }
}
