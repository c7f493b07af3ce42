/*
 * Unsubscribes each given subscription that is non-null and still subscribed. Nulls are skipped,
 * so unassigned subscriptions can be passed.
 */
package app.core;

public class ResourceCloser {

    public static void closeAll(final Subscription2 ... subscriptions){
        for (final Subscription2 subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
