/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that hands a
 * Single's value or error to the subscriber on a worker of the scheduler.
 */
package app.core;

import rx.Scheduler;

public class SingleObserveOn<T> implements Single.OnSubscribe<T> {

    final Single<T> source;
    final Scheduler scheduler;

    public SingleObserveOn(Single<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void call(final SingleSubscriber<? super T> child) {
        final Scheduler.Worker worker = scheduler.createWorker();
        child.add(worker);
        SingleSubscriber<T> parent = new SingleSubscriber<T>() {
            @Override
            public void onSuccess(final T value) {
                worker.schedule(() -> {
                    try {
                        child.onSuccess(value);
                    } finally {
                        worker.unsubscribe();
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                worker.schedule(() -> {
                    try {
                        child.onError(error);
                    } finally {
                        worker.unsubscribe();
                    }
                });
            }
        };
        child.add(parent);
        source.subscribe(parent);
    }
}
