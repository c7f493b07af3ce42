/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the blocking view of a Single: waits on
 * the calling thread for its value, or throws its error.
 */
package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class BlockingSingle<T> {

    final Single<? extends T> single;

    public BlockingSingle(Single<? extends T> single) {
        this.single = single;
    }

    public T value() {
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final CountDownLatch latch = new CountDownLatch(1);
        rx.Subscription subscription = ((Single<T>) single).subscribe(new SingleSubscriber<T>() {
            @Override
            public void onSuccess(T item) {
                value.set(item);
                latch.countDown();
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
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
}
