/*
 * OnSubscribe that sends the info telegram on the subscribing thread, then emits one null item and
 * completes.
 */
package app.core;

class InfoTelegramTask implements Observable.OnSubscribe<Void> {
    final InfoTelegramSingleton owner;

    InfoTelegramTask(InfoTelegramSingleton owner) {
        this.owner = owner;
    }

    @Override
    public void call(final Subscriber<? super Void> subscriber) {
        InfoTelegramSingleton.log.info("Send info telegram...");
        InfoTelegramSender sender = new InfoTelegramSender();
        sender.sendInfoTelegram();
        // The send happens even if the subscriber has gone; only the notifications are skipped.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext((Void) null);
            subscriber.onCompleted();
        }
    }
}
