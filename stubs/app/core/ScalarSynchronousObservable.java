/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: an observable of one value
 * known up front (just). The value is read as e or t. Scheduling it on a scheduler sends the value
 * from a worker; flatMap on it subscribes to the mapped observable directly.
 */
package app.core;

import rx.Scheduler;

public class ScalarSynchronousObservable<T> extends Observable<T> {

    /** The value; e and t are one. */
    public final T e;
    public final T t;

    protected ScalarSynchronousObservable(T value) {
        super(new JustOnSubscribe<>(value));
        e = value;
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

    public static <T> ScalarSynchronousObservable<T> c(T value) {
        return create(value);
    }

    /** Hides Observable.c(Iterable): here the iterable is the one value. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ScalarSynchronousObservable c(Iterable<? extends T> value) {
        return create(value);
    }

    public static <T> ScalarSynchronousObservable<T> of(T value) {
        return create(value);
    }

    public static <T> ScalarSynchronousObservable<T> ofItem(T value) {
        return create(value);
    }

    public static <T> ScalarSynchronousObservable<T> zipSources(T value) {
        return create(value);
    }

    public static <T> ScalarSynchronousObservable<T> just(T value) {
        return create(value);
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

    public Observable<T> a(Scheduler scheduler) {
        return scalarScheduleOn(scheduler);
    }

    public Observable<T> scheduleOn(Scheduler scheduler) {
        return scalarScheduleOn(scheduler);
    }

    public Observable<T> withScheduler(Scheduler scheduler) {
        return scalarScheduleOn(scheduler);
    }

    @SuppressWarnings("unchecked")
    public <R> Observable<R> scalarFlatMap(rx.functions.Func1<? super T, ? extends Observable<? extends R>> mapper) {
        return Observable.create(new ScalarFlatMapOnSubscribe<T, R>(this, (rx.functions.Func1) mapper));
    }
}
