/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that sends a value
 * only once the time has passed without a newer one (the last one is sent at the end).
 */
package app.core;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;

public class OperatorDebounceWithTime<T> implements Observable.Operator<T, T> {

    final long timeout;
    final TimeUnit unit;
    final Scheduler scheduler;

    public OperatorDebounceWithTime(long timeout, TimeUnit unit, Scheduler scheduler) {
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        final Scheduler.Worker worker = scheduler.createWorker();
        child.add(worker);
        Subscriber<T> parent = new Subscriber<T>() {
            long index;
            boolean pending;
            T value;
            boolean done;

            @Override
            public void onNext(T item) {
                final long at;
                synchronized (this) {
                    value = item;
                    pending = true;
                    at = ++index;
                }
                worker.schedule(() -> emit(at), timeout, unit);
            }

            void emit(long at) {
                T item;
                synchronized (this) {
                    if (done || !pending || at != index) {
                        return;
                    }
                    pending = false;
                    item = value;
                    value = null;
                }
                child.onNext(item);
            }

            @Override
            public void onError(Throwable error) {
                synchronized (this) {
                    done = true;
                    value = null;
                }
                child.onError(error);
                unsubscribe();
            }

            @Override
            public void onCompleted() {
                T item;
                boolean send;
                synchronized (this) {
                    send = pending && !done;
                    item = value;
                    done = true;
                    value = null;
                }
                if (send) {
                    child.onNext(item);
                }
                child.onCompleted();
                unsubscribe();
            }
        };
        child.add(parent);
        return parent;
    }
}
