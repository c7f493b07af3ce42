/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the subscriber of a
 * Single, which gets either one value or an error. Its value is a(T), onSuccess or onNext, its
 * error e(Throwable) or onError; each spelling hands on to the one the class overrides.
 */
package app.core;

public abstract class SingleSubscriber<T> implements Subscription2 {

    private static final String[][] NAMES = {{"a", "onSuccess", "onNext"}, {"e", "onError"}};
    private static final Class<?>[][] PARAMS = {{Object.class}, {Throwable.class}};
    private static final ClassValue<int[]> OVERRIDES = Rings.overrides(SingleSubscriber.class, NAMES, PARAMS);

    private final Subscriber.SubscriptionList subscriptions = new Subscriber.SubscriptionList();

    public void a(T value) {
        hand(0, 0, value);
    }

    public void onSuccess(T value) {
        hand(0, 1, value);
    }

    public void onNext(T value) {
        hand(0, 2, value);
    }

    public void e(Throwable error) {
        hand(1, 0, error);
    }

    public void onError(Throwable error) {
        hand(1, 1, error);
    }

    @SuppressWarnings("unchecked")
    private void hand(int ring, int self, Object arg) {
        int target = OVERRIDES.get(getClass())[ring];
        if (target < 0 || target == self) {
            return;
        }
        switch (ring * 8 + target) {
            case 0: a((T) arg); break;
            case 1: onSuccess((T) arg); break;
            case 2: onNext((T) arg); break;
            case 8: e((Throwable) arg); break;
            default: onError((Throwable) arg); break;
        }
    }

    /** Adds a subscription that stops with this subscriber. */
    public final void add(rx.Subscription s) {
        subscriptions.add(s);
    }

    public final void d(rx.Subscription s) {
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
