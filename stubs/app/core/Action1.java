/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: an action on one
 * value. The app writes it as c, call, accept, consume or onResult; each hands on to the next, so an implementation
 * writes one of them. It is an rx.functions.Action1 too.
 */
package app.core;

public interface Action1<T> extends rx.functions.Action1<T> {

    default void c(T value) {
        accept(value);
    }

    default void accept(T value) {
        consume(value);
    }

    default void consume(T value) {
        onResult(value);
    }

    default void onResult(T value) {
        call(value);
    }

    @Override
    default void call(T value) {
        c(value);
    }
}
