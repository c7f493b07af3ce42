/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that flattens a
 * stream of observables: each inner observable is subscribed to as it comes, their values go on
 * one at a time, and the result completes when the outer stream and every inner one have; the
 * first error ends it.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public class OperatorMerge<T> implements Observable.Operator<T, Observable<? extends T>> {

    /** The shared instance. */
    public static final class Holder {
        public static final OperatorMerge<Object> INSTANCE = new OperatorMerge<>();
    }

    @SuppressWarnings("unchecked")
    public static <T> OperatorMerge<T> instance() {
        return (OperatorMerge<T>) Holder.INSTANCE;
    }

    @Override
    public Subscriber<? super Observable<? extends T>> call(final Subscriber<? super T> child) {
        final Object lock = new Object();
        final AtomicInteger active = new AtomicInteger(1);
        final boolean[] done = new boolean[1];
        Subscriber<Observable<? extends T>> parent = new Subscriber<Observable<? extends T>>() {
            @Override
            public void onNext(Observable<? extends T> inner) {
                if (inner == null) {
                    return;
                }
                active.incrementAndGet();
                Subscriber<T> innerSubscriber = new Subscriber<T>() {
                    @Override
                    public void onNext(T value) {
                        synchronized (lock) {
                            if (!done[0]) {
                                child.onNext(value);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        fail(error);
                    }

                    @Override
                    public void onCompleted() {
                        complete();
                    }
                };
                child.add(innerSubscriber);
                inner.unsafeSubscribe(innerSubscriber);
            }

            @Override
            public void onError(Throwable error) {
                fail(error);
            }

            @Override
            public void onCompleted() {
                complete();
            }

            void fail(Throwable error) {
                synchronized (lock) {
                    if (done[0]) {
                        return;
                    }
                    done[0] = true;
                }
                child.onError(error);
                child.unsubscribe();
            }

            void complete() {
                if (active.decrementAndGet() == 0) {
                    synchronized (lock) {
                        if (done[0]) {
                            return;
                        }
                        done[0] = true;
                    }
                    child.onCompleted();
                }
            }
        };
        child.add(parent);
        return parent;
    }
}
