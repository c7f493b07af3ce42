/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the blocking view of an
 * observable: waits on the calling thread for the stream's result. The observable is read as d, o,
 * source or pipeline; c(o), await(o) and collect(o) are blockForSingle.
 */
package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class BlockingObservable<T> {

    public final Observable<T> d;
    public final Observable<T> o;
    public final Observable<T> source;
    public final Observable<T> observable;
    public final Observable<T> awaitableObservable;
    public final Observable<T> stream;
    public final Observable<T> pipeline;

    @SuppressWarnings("unchecked")
    public BlockingObservable(Observable<? extends T> source) {
        // a stream of a subtype of T is read as a stream of T
        Observable<T> observable = (Observable<T>) source;
        d = observable;
        o = observable;
        this.source = observable;
        this.observable = observable;
        awaitableObservable = observable;
        stream = observable;
        pipeline = observable;
    }

    /**
     * Subscribes and waits for the end; returns the last value sent (null if none), or throws the
     * error, unchanged where it is unchecked.
     */
    public T blockForSingle(Observable<? extends T> observable) {
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final CountDownLatch latch = new CountDownLatch(1);
        rx.Subscription subscription = observable.subscribe(new Subscriber<T>() {
            @Override
            public void onNext(T item) {
                value.set(item);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
                latch.countDown();
            }

            @Override
            public void onCompleted() {
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            subscription.unsubscribe();
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for subscription to complete.", e);
        }
        if (error.get() != null) {
            throw rx.exceptions.Exceptions.propagate(error.get());
        }
        return value.get();
    }

    public T c(Observable<? extends T> observable) {
        return blockForSingle(observable);
    }

    public T collect(Observable<? extends T> observable) {
        return blockForSingle(observable);
    }

    public T await(Observable<? extends T> observable) {
        return blockForSingle(observable);
    }

    public T awaitSingle(Observable<? extends T> observable) {
        return blockForSingle(observable);
    }

    /** The only value of the stream, or the default where it has none. */
    public T singleOrDefault(T defaultValue) {
        return blockForSingle(o.singleOrDefault(defaultValue));
    }

    /** The only value of the stream. */
    public T single() {
        return blockForSingle(o.single());
    }
}
