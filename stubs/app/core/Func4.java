/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a function of four
 * arguments, written as c or call; each hands on to the other. It is an rx.functions.Func4 too.
 */
package app.core;

public interface Func4<T1, T2, T3, T4, R> extends rx.functions.Func4<T1, T2, T3, T4, R> {

    default R c(T1 first, T2 second, T3 third, T4 fourth) {
        return call(first, second, third, fourth);
    }

    @Override
    default R call(T1 first, T2 second, T3 third, T4 fourth) {
        return c(first, second, third, fourth);
    }
}
