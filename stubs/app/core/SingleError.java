/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of a Single that hands
 * each subscriber the same error.
 */
package app.core;

public class SingleError<T> implements Single.OnSubscribe<T> {

    final Throwable error;

    public SingleError(Throwable error) {
        this.error = error;
    }

    @Override
    public void call(SingleSubscriber<? super T> child) {
        child.onError(error);
    }
}
