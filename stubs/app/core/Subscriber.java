/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the subscriber, an
 * observer that can be unsubscribed and holds what must stop with it. A subscriber made from
 * another one shares its subscriptions, so unsubscribing either stops both. Each event does
 * nothing where a subscriber does not override it.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class Subscriber<T> implements Observer<T>, Subscription2 {

    private final SubscriptionList subscriptions;

    protected Subscriber() {
        subscriptions = new SubscriptionList();
    }

    /** Shares the subscriptions of the given subscriber. */
    protected Subscriber(Subscriber<?> other) {
        subscriptions = other.subscriptions;
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onCompleted() {
    }

    /** Called before the stream starts. */
    public void onStart() {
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

    /** A subscriber that hands everything on to the given one and shares its subscriptions. */
    static <T> Subscriber<T> wrap(final Subscriber<? super T> actual) {
        return new Subscriber<T>(actual) {
            @Override
            public void onNext(T value) {
                actual.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                actual.onError(error);
            }

            @Override
            public void onCompleted() {
                actual.onCompleted();
            }
        };
    }

    /** The subscriptions a subscriber holds, stopped together once. */
    static final class SubscriptionList {
        private List<rx.Subscription> list = new ArrayList<>();

        void add(rx.Subscription s) {
            synchronized (this) {
                if (list != null) {
                    list.add(s);
                    return;
                }
            }
            s.unsubscribe();
        }

        synchronized boolean isUnsubscribed() {
            return list == null;
        }

        void unsubscribe() {
            List<rx.Subscription> stopped;
            synchronized (this) {
                stopped = list;
                list = null;
            }
            if (stopped != null) {
                for (rx.Subscription s : stopped) {
                    s.unsubscribe();
                }
            }
        }
    }
}
