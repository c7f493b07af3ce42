/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: an observable of one value
 * known up front (just). Scheduling it on a scheduler sends the value
 * from a worker; flatMap on it subscribes to the mapped observable directly.
 */
package app.core;

import rx.Scheduler;

public class ScalarSynchronousObservable<T> extends Observable<T> {

    /** The value. */
    public final T t;

    protected ScalarSynchronousObservable(T value) {
        super(new JustOnSubscribe<>(value));
        t = value;
    }

    /** Sends the one value, then completes. */
    public static class JustOnSubscribe<T> implements Observable.OnSubscribe<T> {
        final T value;

        public JustOnSubscribe(T value) {
            this.value = value;
        }

        @Override
        public void call(Subscriber<? super T> child) {
            if (!child.isUnsubscribed()) {
                child.onNext(value);
            }
            if (!child.isUnsubscribed()) {
                child.onCompleted();
            }
        }
    }

    public static <T> ScalarSynchronousObservable<T> create(T value) {
        return new ScalarSynchronousObservable<>(value);
    }

    /** The value, sent on a worker of the scheduler. */
    public Observable<T> scalarScheduleOn(final Scheduler scheduler) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> child) {
                final Scheduler.Worker worker = scheduler.createWorker();
                child.add(worker);
                worker.schedule(() -> {
                    try {
                        child.onNext(t);
                        child.onCompleted();
                    } catch (Throwable error) {
                        rx.exceptions.Exceptions.throwIfFatal(error);
                        child.onError(error);
                    } finally {
                        worker.unsubscribe();
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <R> Observable<R> scalarFlatMap(rx.functions.Func1<? super T, ? extends Observable<? extends R>> mapper) {
        return Observable.create(new ScalarFlatMapOnSubscribe<T, R>(this, (rx.functions.Func1) mapper));
    }
}
