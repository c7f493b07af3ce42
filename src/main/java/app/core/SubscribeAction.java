/*
 * On subscription, subscribes to the remote store's unread commands, runs ResponseObserver on each
 * one, and then completes the caller's observer.
 */
package app.core;

class SubscribeAction implements Observable.OnSubscribe {

    final ItemStoreImpl source;

    SubscribeAction(ItemStoreImpl source) {
        this.source = source;
    }

    @Override
    public void call(Object value) {
        subscribe((Subscriber) value);
    }

    public void subscribe(Subscriber<? super CommandRequest> observer) {
        Observable actual = source.remote.observeUnread()
                .doOnNext(new ResponseObserver(this, observer));

        Actions.EmptyAction recordObserver = Actions.empty();

        // Upstream errors go to this action, not to the caller's observer.
        Actions.ErrorNotImplementedAction checkResult = Actions.ERROR_NOT_IMPLEMENTED;

        Actions.EmptyAction completedObserver = Actions.empty();

        Observable.subscribe(new ActionSubscriber(recordObserver, checkResult, completedObserver), actual);

        // Completion is sent right after the inner subscription is made, whether or not the unread
        // source has finished.
        observer.onCompleted();
    }
}
