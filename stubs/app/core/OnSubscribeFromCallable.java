/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that sends the
 * result of a callable, called once for each subscriber, or its error.
 */
package app.core;

import java.util.concurrent.Callable;

public class OnSubscribeFromCallable<T> implements Observable.OnSubscribe<T> {

    final Callable<? extends T> callable;

    public OnSubscribeFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void call(Subscriber<? super T> child) {
        T value;
        try {
            value = callable.call();
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwIfFatal(e);
            child.onError(e);
            return;
        }
        if (!child.isUnsubscribed()) {
            child.onNext(value);
            child.onCompleted();
        }
    }
}
