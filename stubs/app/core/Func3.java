/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a function of three
 * arguments. It is an rx.functions.Func3 too.
 */
package app.core;

public interface Func3<T1, T2, T3, R> extends rx.functions.Func3<T1, T2, T3, R> {
}
