/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the single, a stream of exactly one
 * value or an error, run by its OnSubscribe for each subscriber.
 */
package app.core;

import rx.Scheduler;

public class Single<T> {

    /** What runs for each subscriber. */
    public final OnSubscribe<T> onSubscribe;

    protected Single(OnSubscribe<T> f) {
        onSubscribe = f;
    }

    /** Runs for each subscriber and hands it the value or the error. */
    public interface OnSubscribe<T> extends Action1<SingleSubscriber<? super T>> {
    }

    public static <T> Single<T> create(OnSubscribe<T> f) {
        return new Single<>(f);
    }

    /** Runs the OnSubscribe for the subscriber; an error thrown while doing so goes to it. */
    public final Subscription2 subscribe(SingleSubscriber<? super T> subscriber) {
        try {
            onSubscribe.call(subscriber);
        } catch (Throwable error) {
            rx.exceptions.Exceptions.throwIfFatal(error);
            subscriber.onError(error);
            return Subscriptions.unsubscribed();
        }
        return subscriber;
    }

    /** The value goes to onNext followed by onCompleted. */
    public final Subscription2 subscribe(final Observer<? super T> observer) {
        return subscribe(new SingleSubscriber<T>() {
            @Override
            public void onSuccess(T value) {
                observer.onNext(value);
                observer.onCompleted();
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }
        });
    }

    /** As Observable.subscribe: the subscriber sees onNext and onCompleted, or onError. */
    @SuppressWarnings("unchecked")
    public final Subscription2 subscribe(Subscriber<? super T> subscriber) {
        return Observable.subscribe(subscriber, toObservable());
    }

    public final Subscription2 subscribe(final rx.functions.Action1<? super T> onSuccess,
                                         final rx.functions.Action1<Throwable> onError) {
        return subscribe(new SingleSubscriber<T>() {
            @Override
            public void onSuccess(T value) {
                onSuccess.call(value);
            }

            @Override
            public void onError(Throwable error) {
                onError.call(error);
            }
        });
    }

    public final Observable<T> toObservable() {
        return Observable.create(new SingleToObservable<T>(onSubscribe));
    }

    /** Waits for both values and combines them (zip). */
    public static <T1, T2, R> Single<R> zip(Single<? extends T1> first, Single<? extends T2> second,
                                            final rx.functions.Func2<? super T1, ? super T2, ? extends R> zipper) {
        return create(new SingleOperatorZip<R>(new Single<?>[]{first, second}, new rx.functions.FuncN<R>() {
            @Override
            @SuppressWarnings("unchecked")
            public R call(Object... values) {
                return zipper.call((T1) values[0], (T2) values[1]);
            }
        }));
    }

    /** Waits on the calling thread for the value. */
    public final BlockingSingle<T> toBlocking() {
        return new BlockingSingle<T>(this);
    }

    /** Maps the value to a stream and emits that stream's items. */
    public final <R> Observable<R> flatMapObservable(rx.functions.Func1<? super T, ? extends Observable<? extends R>> mapper) {
        return toObservable().flatMap(mapper);
    }

    /** The value passed through the function; an error the function throws goes to the subscriber. */
    public final <R> Single<R> map(final rx.functions.Func1<? super T, ? extends R> mapper) {
        return create(new OnSubscribe<R>() {
            @Override
            public void call(final SingleSubscriber<? super R> child) {
                SingleSubscriber<T> parent = new SingleSubscriber<T>() {
                    @Override
                    public void onSuccess(T value) {
                        final R result;
                        try {
                            result = mapper.call(value);
                        } catch (Throwable error) {
                            rx.exceptions.Exceptions.throwIfFatal(error);
                            child.onError(error);
                            return;
                        }
                        child.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        child.onError(error);
                    }
                };
                child.add(parent);
                subscribe(parent);
            }
        });
    }

    public final Single<T> subscribeOn(Scheduler scheduler) {
        return create(new SingleSubscribeOn<T>(this, scheduler));
    }

    public final Single<T> observeOn(Scheduler scheduler) {
        return create(new SingleObserveOn<T>(this, scheduler));
    }

    /** Runs the Single on the scheduler, seen as a stream of its one value. */
    public final Observable<T> runOn(Scheduler scheduler) {
        return subscribeOn(scheduler).toObservable();
    }

    /** On an error, the Single that the function makes from it takes over; the value passes. */
    public final Single<T> onErrorResumeNext(final rx.functions.Func1<Throwable, ? extends Single<? extends T>> resume) {
        final Single<T> source = this;
        return create(new OnSubscribe<T>() {
            @Override
            public void call(final SingleSubscriber<? super T> child) {
                SingleSubscriber<T> parent = new SingleSubscriber<T>() {
                    @Override
                    public void onSuccess(T value) {
                        child.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Single<? extends T> next;
                        try {
                            next = resume.call(error);
                        } catch (Throwable e) {
                            rx.exceptions.Exceptions.throwIfFatal(e);
                            child.onError(new rx.exceptions.CompositeException(error, e));
                            return;
                        }
                        next.subscribe(child);
                    }
                };
                child.add(parent);
                source.subscribe(parent);
            }
        });
    }
}
