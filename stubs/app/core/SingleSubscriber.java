/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the subscriber of a
 * Single, which gets either one value or an error. Each does nothing where a subscriber does not
 * override it.
 */
package app.core;

public abstract class SingleSubscriber<T> implements Subscription2 {

    private final Subscriber.SubscriptionList subscriptions = new Subscriber.SubscriptionList();

    public void onSuccess(T value) {
    }

    public void onError(Throwable error) {
    }

    /** Adds a subscription that stops with this subscriber. */
    public final void add(rx.Subscription s) {
        subscriptions.add(s);
    }

    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }

    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
