/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that subscribes
 * to a Single on a worker of the scheduler.
 */
package app.core;

import rx.Scheduler;

public class SingleSubscribeOn<T> implements Single.OnSubscribe<T> {

    final Single<T> source;
    final Scheduler scheduler;

    public SingleSubscribeOn(Single<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void call(final SingleSubscriber<? super T> child) {
        final Scheduler.Worker worker = scheduler.createWorker();
        child.add(worker);
        worker.schedule(() -> {
            SingleSubscriber<T> parent = new SingleSubscriber<T>() {
                @Override
                public void onSuccess(T value) {
                    try {
                        child.onSuccess(value);
                    } finally {
                        worker.unsubscribe();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    try {
                        child.onError(error);
                    } finally {
                        worker.unsubscribe();
                    }
                }
            };
            child.add(parent);
            source.subscribe(parent);
        });
    }
}
