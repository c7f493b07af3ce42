/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of a Single that asks
 * a factory for a new Single for each subscriber and subscribes to that.
 */
package app.core;

import java.util.concurrent.Callable;

public class SingleDefer<T> implements Single.OnSubscribe<T> {

    final Callable<Single<T>> factory;

    public SingleDefer(Callable<Single<T>> factory) {
        this.factory = factory;
    }

    @Override
    public void call(SingleSubscriber<? super T> child) {
        Single<T> single;
        try {
            single = factory.call();
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwIfFatal(e);
            child.onError(e);
            return;
        }
        single.subscribe(child);
    }
}
