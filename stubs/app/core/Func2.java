/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a function of two
 * arguments. It is an rx.functions.Func2 too.
 */
package app.core;

public interface Func2<T1, T2, R> extends rx.functions.Func2<T1, T2, R> {
}
