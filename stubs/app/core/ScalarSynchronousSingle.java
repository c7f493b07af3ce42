/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a Single of a value known up
 * front (just). Scheduling it on a scheduler hands the value over from a worker.
 */
package app.core;

import rx.Scheduler;

public class ScalarSynchronousSingle<T> extends Single<T> {

    /** The value. */
    public final T value;

    public ScalarSynchronousSingle(final T value) {
        super(new Single.OnSubscribe<T>() {
            @Override
            public void call(SingleSubscriber<? super T> child) {
                child.onSuccess(value);
            }
        });
        this.value = value;
    }

    /** The value, handed over on a worker of the scheduler. */
    public Single<T> scalarScheduleOn(final Scheduler scheduler) {
        return Single.create(new Single.OnSubscribe<T>() {
            @Override
            public void call(final SingleSubscriber<? super T> child) {
                final Scheduler.Worker worker = scheduler.createWorker();
                child.add(worker);
                worker.schedule(() -> {
                    try {
                        child.onSuccess(value);
                    } finally {
                        worker.unsubscribe();
                    }
                });
            }
        });
    }
}
