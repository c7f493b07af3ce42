/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: an action on one
 * value. It is an rx.functions.Action1 too.
 */
package app.core;

public interface Action1<T> extends rx.functions.Action1<T> {
}
