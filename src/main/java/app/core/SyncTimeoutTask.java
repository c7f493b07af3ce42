/*
 * Runs when a sync times out. It removes the session's telegram handler and then throws error code
 * 2010, so the sync stream fails instead of producing a value.
 */
package app.core;

import java.util.concurrent.Callable;

class SyncTimeoutTask implements Callable<Void> {
    final OrderSyncSession owner;

    SyncTimeoutTask(OrderSyncSession owner) {
        this.owner = owner;
    }

    @Override
    public Void call() {
        return failTimeout();
    }

    public Void failTimeout() {
        TelegramReceiver.INSTANCE.removeHandler(owner.connection);
        throw new ErrorCodeException(2010);
    }
}
