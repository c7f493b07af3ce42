/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that runs an
 * action when the subscriber of a Single is unsubscribed.
 */
package app.core;

public class SingleDoOnUnsubscribe<T> implements Single.OnSubscribe<T> {

    final Single.OnSubscribe<T> source;
    final rx.functions.Action0 action;

    public SingleDoOnUnsubscribe(Single.OnSubscribe<T> source, rx.functions.Action0 action) {
        this.source = source;
        this.action = action;
    }

    @Override
    public void call(SingleSubscriber<? super T> child) {
        child.add(Subscriptions.create(action));
        source.call(child);
    }
}
