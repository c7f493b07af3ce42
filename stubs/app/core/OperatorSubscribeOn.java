/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that subscribes
 * to the source on a worker of the scheduler, so that the source runs there.
 */
package app.core;

import rx.Scheduler;

public class OperatorSubscribeOn<T> implements Observable.OnSubscribe<T> {

    final Observable<T> source;
    final Scheduler scheduler;

    public OperatorSubscribeOn(Observable<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void call(final Subscriber<? super T> child) {
        final Scheduler.Worker worker = scheduler.createWorker();
        child.add(worker);
        worker.schedule(() -> source.unsafeSubscribe(new Subscriber<T>(child) {
            @Override
            public void onNext(T value) {
                child.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                try {
                    child.onError(error);
                } finally {
                    worker.unsubscribe();
                }
            }

            @Override
            public void onCompleted() {
                try {
                    child.onCompleted();
                } finally {
                    worker.unsubscribe();
                }
            }
        }));
    }
}
