/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a subscription, what
 * subscribing hands back and what stops a stream. (app.core.Subscription is the outbound-message
 * entity, so this role keeps the name Subscription2.) It is an rx.Subscription too, so the files
 * that use rx directly can hold it.
 */
package app.core;

public interface Subscription2 extends rx.Subscription {

    /** Stops the stream; the app calls it a(), unsubscribe() or dispose(). */
    default void a() {
        unsubscribe();
    }

    @Override
    default void unsubscribe() {
        a();
    }

    default void dispose() {
        unsubscribe();
    }

    default void close() {
        unsubscribe();
    }

    /** True once stopped; the app calls it e(), isUnsubscribed() or isClosed(). */
    default boolean e() {
        return isUnsubscribed();
    }

    @Override
    default boolean isUnsubscribed() {
        return e();
    }

    default boolean isClosed() {
        return isUnsubscribed();
    }
}
