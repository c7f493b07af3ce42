/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that, where no value or
 * end comes within the time (from the subscription or from the value before), goes on with the
 * fallback observable, or ends with a TimeoutException where there is none.
 */
package app.core;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Scheduler;

public class OperatorTimeout<T> implements Observable.Operator<T, T> {

    final long timeout;
    final TimeUnit unit;
    final Observable<? extends T> fallback;
    final Scheduler scheduler;

    public OperatorTimeout(long timeout, TimeUnit unit, Observable<? extends T> fallback, Scheduler scheduler) {
        this.timeout = timeout;
        this.unit = unit;
        this.fallback = fallback;
        this.scheduler = scheduler;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        final Scheduler.Worker worker = scheduler.createWorker();
        child.add(worker);
        Subscriber<T> parent = new Subscriber<T>() {
            long index;
            boolean done;

            @Override
            public void onStart() {
                arm(0);
            }

            void arm(final long at) {
                worker.schedule(() -> timeUp(at), timeout, unit);
            }

            void timeUp(long at) {
                synchronized (this) {
                    if (done || at != index) {
                        return;
                    }
                    done = true;
                }
                unsubscribe();
                if (fallback == null) {
                    child.onError(new TimeoutException());
                } else {
                    fallback.unsafeSubscribe(Subscriber.wrap(child));
                }
            }

            @Override
            public void onNext(T value) {
                long at;
                synchronized (this) {
                    if (done) {
                        return;
                    }
                    at = ++index;
                }
                child.onNext(value);
                arm(at);
            }

            @Override
            public void onError(Throwable error) {
                synchronized (this) {
                    if (done) {
                        return;
                    }
                    done = true;
                }
                worker.unsubscribe();
                child.onError(error);
            }

            @Override
            public void onCompleted() {
                synchronized (this) {
                    if (done) {
                        return;
                    }
                    done = true;
                }
                worker.unsubscribe();
                child.onCompleted();
            }
        };
        child.add(parent);
        return parent;
    }
}
