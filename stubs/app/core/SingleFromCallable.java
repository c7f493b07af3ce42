/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of a Single that
 * calls a callable for each subscriber and hands it the result or the error.
 */
package app.core;

import java.util.concurrent.Callable;

public class SingleFromCallable<T> implements Single.OnSubscribe<T> {

    final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void call(SingleSubscriber<? super T> child) {
        T value;
        try {
            value = callable.call();
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwIfFatal(e);
            child.onError(e);
            return;
        }
        child.onSuccess(value);
    }
}
