/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that hands the
 * stream's values and its end to the subscriber on a worker of the scheduler, in order. An error
 * goes ahead of the values still queued.
 */
package app.core;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

import rx.Scheduler;

public class OperatorObserveOn<T> implements Observable.Operator<T, T> {

    private static final Object NULL = new Object();

    final Scheduler scheduler;
    final int bufferSize;

    public OperatorObserveOn(Scheduler scheduler, int bufferSize) {
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        final Scheduler.Worker worker = scheduler.createWorker();
        Subscriber<T> parent = new Subscriber<T>() {
            final Queue<Object> queue = new ConcurrentLinkedQueue<>();
            final AtomicLong pending = new AtomicLong();
            volatile boolean finished;
            volatile Throwable error;

            @Override
            public void onNext(T value) {
                if (!finished) {
                    queue.offer(value == null ? NULL : value);
                    schedule();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!finished) {
                    error = e;
                    finished = true;
                    schedule();
                }
            }

            @Override
            public void onCompleted() {
                if (!finished) {
                    finished = true;
                    schedule();
                }
            }

            void schedule() {
                if (pending.getAndIncrement() == 0) {
                    worker.schedule(this::drain);
                }
            }

            @SuppressWarnings("unchecked")
            void drain() {
                long missed = 1;
                do {
                    while (!child.isUnsubscribed()) {
                        boolean done = finished;
                        Throwable e = error;
                        if (e != null) {
                            queue.clear();
                            child.onError(e);
                            worker.unsubscribe();
                            return;
                        }
                        Object item = queue.poll();
                        if (item == null) {
                            if (done) {
                                child.onCompleted();
                                worker.unsubscribe();
                                return;
                            }
                            break;
                        }
                        child.onNext(item == NULL ? null : (T) item);
                    }
                    if (child.isUnsubscribed()) {
                        queue.clear();
                        return;
                    }
                    missed = pending.addAndGet(-missed);
                } while (missed != 0);
            }
        };
        child.add(worker);
        child.add(parent);
        return parent;
    }
}
