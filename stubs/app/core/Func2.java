/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a function of two
 * arguments, written as e, call or apply; each hands on to the next. It is an rx.functions.Func2 too.
 */
package app.core;

public interface Func2<T1, T2, R> extends rx.functions.Func2<T1, T2, R> {

    default R e(T1 first, T2 second) {
        return apply(first, second);
    }

    default R apply(T1 first, T2 second) {
        return call(first, second);
    }

    @Override
    default R call(T1 first, T2 second) {
        return e(first, second);
    }
}
