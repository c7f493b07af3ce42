/*
 * Subscription body that starts an order sync. It stores the subscriber on the owning
 * OrderSyncSession and adds the owner as handler for the sync response template. It then builds
 * the sync telegram and saves it through the file store. The handler handle kept in
 * owner.connection is what SyncErrorMapper removes when the stream fails.
 */
package app.core;

class OrderSyncRequest implements Observable.OnSubscribe {

    final OrderSyncSession owner;

    OrderSyncRequest(OrderSyncSession owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        requestSync(((Subscriber) o));
    }

    public void requestSync(Subscriber<? super Void> subscriber) {
        owner.subscriber = subscriber;
        owner.connection = TelegramReceiver.INSTANCE.addHandler(RequestTemplates.buildDatenabgleichRequest(), owner);
        Message3 bll = owner.createSyncTelegram();
        OrderSyncSession.logger.info("Requesting order synchronisation with requestId={}.", owner.requestId);
        CommunicationManager.INSTANCE.getFileStore().save(bll);
    }
}
