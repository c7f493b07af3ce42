/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a function of one
 * argument. It is an rx.functions.Func1 too.
 */
package app.core;

public interface Func1<T, R> extends rx.functions.Func1<T, R> {
}
