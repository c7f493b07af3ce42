/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the subscriber, an
 * observer that can be unsubscribed and holds what must stop with it. A subscriber made from
 * another one shares its subscriptions, so unsubscribing either stops both.
 *
 * The app's subscribers override one spelling of each event: onNext is d, onNext, onValue,
 * onSuccess or onResult; onError is b, onError or onFailure; onCompleted is aT_, onCompleted,
 * onComplete or onFinish; onStart is g_ or onStart. Each spelling hands on to the one the class
 * overrides, and does nothing where it overrides none.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class Subscriber<T> implements Observer<T>, Subscription2 {

    private static final String[][] NAMES = {
            {"d", "onNext", "onValue", "onSuccess", "onResult"},
            {"b", "onError", "onFailure"},
            {"aT_", "onCompleted", "onComplete", "onFinish"},
            {"g_", "onStart"}};
    private static final Class<?>[][] PARAMS = {{Object.class}, {Throwable.class}, {}, {}};
    private static final ClassValue<int[]> OVERRIDES = Rings.overrides(Subscriber.class, NAMES, PARAMS);
    private static final int NEXT = 0, ERROR = 1, COMPLETED = 2, START = 3;

    private final SubscriptionList subscriptions;

    protected Subscriber() {
        subscriptions = new SubscriptionList();
    }

    /** Shares the subscriptions of the given subscriber. */
    protected Subscriber(Subscriber<?> other) {
        subscriptions = other.subscriptions;
    }

    @Override
    public void d(T value) {
        hand(NEXT, 0, value);
    }

    @Override
    public void onNext(T value) {
        hand(NEXT, 1, value);
    }

    public void onValue(T value) {
        hand(NEXT, 2, value);
    }

    public void onSuccess(T value) {
        hand(NEXT, 3, value);
    }

    public void onResult(T value) {
        hand(NEXT, 4, value);
    }

    @Override
    public void b(Throwable error) {
        hand(ERROR, 0, error);
    }

    @Override
    public void onError(Throwable error) {
        hand(ERROR, 1, error);
    }

    public void onFailure(Throwable error) {
        hand(ERROR, 2, error);
    }

    @Override
    public void aT_() {
        hand(COMPLETED, 0, null);
    }

    @Override
    public void onCompleted() {
        hand(COMPLETED, 1, null);
    }

    public void onComplete() {
        hand(COMPLETED, 2, null);
    }

    public void onFinish() {
        hand(COMPLETED, 3, null);
    }

    /** Called before the stream starts. */
    public void g_() {
        hand(START, 0, null);
    }

    public void onStart() {
        hand(START, 1, null);
    }

    @SuppressWarnings("unchecked")
    private void hand(int ring, int self, Object arg) {
        int target = OVERRIDES.get(getClass())[ring];
        if (target < 0 || target == self) {
            return;
        }
        switch (ring * 8 + target) {
            case NEXT * 8: d((T) arg); break;
            case NEXT * 8 + 1: onNext((T) arg); break;
            case NEXT * 8 + 2: onValue((T) arg); break;
            case NEXT * 8 + 3: onSuccess((T) arg); break;
            case NEXT * 8 + 4: onResult((T) arg); break;
            case ERROR * 8: b((Throwable) arg); break;
            case ERROR * 8 + 1: onError((Throwable) arg); break;
            case ERROR * 8 + 2: onFailure((Throwable) arg); break;
            case COMPLETED * 8: aT_(); break;
            case COMPLETED * 8 + 1: onCompleted(); break;
            case COMPLETED * 8 + 2: onComplete(); break;
            case COMPLETED * 8 + 3: onFinish(); break;
            case START * 8: g_(); break;
            default: onStart(); break;
        }
    }

    /** Adds a subscription that stops with this subscriber; the app calls it d(Subscription) or add. */
    public final void d(rx.Subscription s) {
        subscriptions.add(s);
    }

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
