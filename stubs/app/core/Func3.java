/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a function of three
 * arguments, written as b, call or apply; each hands on to the next. It is an rx.functions.Func3 too.
 */
package app.core;

public interface Func3<T1, T2, T3, R> extends rx.functions.Func3<T1, T2, T3, R> {

    default R b(T1 first, T2 second, T3 third) {
        return apply(first, second, third);
    }

    default R apply(T1 first, T2 second, T3 third) {
        return call(first, second, third);
    }

    @Override
    default R call(T1 first, T2 second, T3 third) {
        return b(first, second, third);
    }
}
