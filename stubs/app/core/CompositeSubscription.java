/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a set of
 * subscriptions that are stopped together (the presenters keep theirs in one).
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public class CompositeSubscription implements Subscription2 {

    private Set<rx.Subscription> subscriptions = new HashSet<>();
    private boolean unsubscribed;

    /** Adds a subscription, or stops it at once where this set is stopped already. */
    public void add(rx.Subscription s) {
        synchronized (this) {
            if (!unsubscribed) {
                subscriptions.add(s);
                return;
            }
        }
        s.unsubscribe();
    }

    /** Stops the subscriptions held so far; later ones are held again. */
    public void clear() {
        stop(false);
    }

    @Override
    public void unsubscribe() {
        stop(true);
    }

    @Override
    public synchronized boolean isUnsubscribed() {
        return unsubscribed;
    }

    private void stop(boolean forGood) {
        Set<rx.Subscription> stopped;
        synchronized (this) {
            stopped = subscriptions;
            subscriptions = new HashSet<>();
            unsubscribed |= forGood;
        }
        for (rx.Subscription s : stopped) {
            s.unsubscribe();
        }
    }
}
