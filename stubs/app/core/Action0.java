/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: an action without
 * arguments. It is an rx.functions.Action0 too, so a scheduler's worker can run it.
 */
package app.core;

public interface Action0 extends rx.functions.Action0 {
}
