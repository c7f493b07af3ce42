/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that ends each
 * subscriber with the same error at once.
 */
package app.core;

public class OnSubscribeThrow<T> implements Observable.OnSubscribe<T> {

    final Throwable error;

    public OnSubscribeThrow(Throwable error) {
        this.error = error;
    }

    @Override
    public void call(Subscriber<? super T> child) {
        child.onError(error);
    }
}
