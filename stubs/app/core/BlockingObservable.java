/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the blocking view of an
 * observable: waits on the calling thread for the stream's result.
 */
package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class BlockingObservable<T> {

    public final Observable<T> o;

    @SuppressWarnings("unchecked")
    public BlockingObservable(Observable<? extends T> source) {
        // a stream of a subtype of T is read as a stream of T
        o = (Observable<T>) source;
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

    /** The only value of the stream, or the default where it has none. */
    public T singleOrDefault(T defaultValue) {
        return blockForSingle(o.singleOrDefault(defaultValue));
    }

    /** The only value of the stream. */
    public T single() {
        return blockForSingle(o.single());
    }
}
