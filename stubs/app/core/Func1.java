/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a function of one
 * argument. The app writes it as c, call, apply or map; each hands on to the next, so an
 * implementation writes one of them. It is an rx.functions.Func1 too.
 */
package app.core;

public interface Func1<T, R> extends rx.functions.Func1<T, R> {

    default R c(T value) {
        return apply(value);
    }

    default R apply(T value) {
        return map(value);
    }

    default R map(T value) {
        return call(value);
    }

    @Override
    default R call(T value) {
        return c(value);
    }
}
