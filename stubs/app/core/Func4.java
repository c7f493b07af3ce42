/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a function of four
 * arguments. It is an rx.functions.Func4 too.
 */
package app.core;

public interface Func4<T1, T2, T3, T4, R> extends rx.functions.Func4<T1, T2, T3, T4, R> {
}
