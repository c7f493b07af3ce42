/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a subscription, what
 * subscribing hands back and what stops a stream. (app.core.Subscription is the outbound-message
 * entity, so this role keeps the name Subscription2.) It is an rx.Subscription too, so the files
 * that use rx directly can hold it.
 */
package app.core;

public interface Subscription2 extends rx.Subscription {
}
