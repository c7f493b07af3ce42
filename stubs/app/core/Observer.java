/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the observer, which
 * takes a stream's values, its error or its end. d/onNext, b/onError and aT_/onCompleted are the
 * two spellings the app uses; an implementation writes one of each. It is an rx.Observer too.
 */
package app.core;

public interface Observer<T> extends rx.Observer<T> {

    default void d(T value) {
        onNext(value);
    }

    @Override
    default void onNext(T value) {
        d(value);
    }

    default void b(Throwable error) {
        onError(error);
    }

    @Override
    default void onError(Throwable error) {
        b(error);
    }

    default void aT_() {
        onCompleted();
    }

    @Override
    default void onCompleted() {
        aT_();
    }
}
