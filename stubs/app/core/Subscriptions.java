/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: subscriptions made
 * from an action, and the one that is stopped already.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Subscriptions {

    private Subscriptions() {
    }

    /** A subscription that runs the action once, when it is first stopped. */
    public static Subscription2 create(rx.functions.Action0 onUnsubscribe) {
        AtomicBoolean stopped = new AtomicBoolean();
        return new Subscription2() {
            @Override
            public void unsubscribe() {
                if (stopped.compareAndSet(false, true)) {
                    onUnsubscribe.call();
                }
            }

            @Override
            public boolean isUnsubscribed() {
                return stopped.get();
            }
        };
    }

    /** A subscription that is stopped already. */
    public static Subscription2 unsubscribed() {
        return create(() -> { });
    }
}
