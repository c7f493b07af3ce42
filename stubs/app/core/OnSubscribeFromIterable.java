/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that sends the
 * items of an iterable, then completes; it stops early once the subscriber is unsubscribed.
 */
package app.core;

import java.util.Iterator;

public class OnSubscribeFromIterable<T> implements Observable.OnSubscribe<T> {

    final Iterable<? extends T> items;

    public OnSubscribeFromIterable(Iterable<? extends T> items) {
        if (items == null) {
            throw new NullPointerException("iterable must not be null");
        }
        this.items = items;
    }

    @Override
    public void call(Subscriber<? super T> child) {
        Iterator<? extends T> it;
        try {
            it = items.iterator();
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwIfFatal(e);
            child.onError(e);
            return;
        }
        while (!child.isUnsubscribed()) {
            T value;
            try {
                if (!it.hasNext()) {
                    child.onCompleted();
                    return;
                }
                value = it.next();
            } catch (Throwable e) {
                rx.exceptions.Exceptions.throwIfFatal(e);
                child.onError(e);
                return;
            }
            child.onNext(value);
        }
    }
}
