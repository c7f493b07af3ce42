/*
 * Completion action of a sync: removes the session's telegram handler, found by its connection,
 * from the receiver.
 */
package app.core;

class SyncFinishAction implements Action0 {
    final OrderSyncSession owner;

    SyncFinishAction(OrderSyncSession owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        TelegramReceiver.INSTANCE.removeHandler(owner.connection);
    }
}
