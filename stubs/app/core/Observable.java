/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the observable, a
 * stream that runs its OnSubscribe for each subscriber.
 */
package app.core;

import java.util.Arrays;
import java.util.concurrent.Callable;

import rx.Scheduler;

public class Observable<T> {

    /** What runs for each subscriber. */
    public final OnSubscribe<T> onSubscribe;

    protected Observable(OnSubscribe<T> f) {
        onSubscribe = f;
    }

    /** Runs for each subscriber and sends it the stream. */
    public interface OnSubscribe<T> extends Action1<Subscriber<? super T>> {
    }

    /** Makes the subscriber that an operator puts in front of the one downstream. */
    public interface Operator<R, T> extends Func1<Subscriber<? super R>, Subscriber<? super T>> {
    }

    /** Turns one observable into another. */
    public interface Transformer<T, R> extends Func1<Observable<T>, Observable<R>> {
    }

    public static <T> Observable<T> create(OnSubscribe<T> f) {
        return new Observable<>(f);
    }

    public static <T> Observable<T> from(Iterable<? extends T> items) {
        return create(new OnSubscribeFromIterable<T>(items));
    }

    /** The two values in order. */
    public static <T> Observable<T> just(T first, T second) {
        return from(Arrays.asList(first, second));
    }

    public static <T> Observable<T> from(T[] items) {
        return from(Arrays.asList(items));
    }

    /** Completes at once, sending nothing. */
    public static <T> Observable<T> empty() {
        return from(java.util.Collections.<T>emptyList());
    }

    public static <T> Observable<T> just(T value) {
        return ScalarSynchronousObservable.create(value);
    }

    public static <T> Observable<T> fromCallable(Callable<? extends T> callable) {
        return create(new OnSubscribeFromCallable<T>(callable));
    }

    public static <T> Observable<T> defer(rx.functions.Func0<Observable<T>> factory) {
        return create(new OnSubscribeDefer<T>(factory));
    }

    public static <T> Observable<T> error(Throwable error) {
        return create(new OnSubscribeThrow<T>(error));
    }

    /** The stream through the operator: lift(source, operator) or source.lift(operator). */
    public static <T, R> Observable<R> lift(OnSubscribe<T> f) {
        return create((OnSubscribe<R>) (OnSubscribe) f);
    }

    public final <R> Observable<R> lift(Operator<? extends R, ? super T> operator) {
        return create(new OnSubscribeLift<T, R>(onSubscribe, operator));
    }

    /**
     * Subscribes: starts the subscriber, wraps it so that it sees one end at most, and runs the
     * OnSubscribe. An error thrown while subscribing goes to the subscriber, unless it has ended
     * already (then the error came from its own end and is thrown on).
     */
    public static <T> Subscription2 subscribe(Subscriber<? super T> subscriber, Observable<T> observable) {
        subscriber.onStart();
        SafeSubscriber<? super T> safe = subscriber instanceof SafeSubscriber
                ? (SafeSubscriber<? super T>) subscriber : new SafeSubscriber<>(subscriber);
        try {
            observable.onSubscribe.call(safe);
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwIfFatal(e);
            if (safe.isDone()) {
                throw rx.exceptions.Exceptions.propagate(e);
            }
            safe.onError(e);
            return Subscriptions.unsubscribed();
        }
        return safe;
    }

    public final Subscription2 subscribe(Subscriber<? super T> subscriber) {
        return subscribe(subscriber, this);
    }

    public final Subscription2 subscribe(final Observer<? super T> observer) {
        if (observer instanceof Subscriber) {
            return subscribe((Subscriber<? super T>) observer);
        }
        return subscribe(new Subscriber<T>() {
            @Override
            public void onNext(T value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onCompleted() {
                observer.onCompleted();
            }
        });
    }

    /** Subscribes the values to the action; an error is thrown on as OnErrorNotImplementedException. */
    public final Subscription2 subscribe(rx.functions.Action1<? super T> onNext) {
        return subscribe(new ActionSubscriber<T>(onNext, Actions.errorNotImplemented(), Actions.empty()));
    }

    public final Subscription2 subscribe(rx.functions.Action1<? super T> onNext, rx.functions.Action1<Throwable> onError) {
        return subscribe(new ActionSubscriber<T>(onNext, onError, Actions.empty()));
    }

    /** Subscribes and ignores the values; an error is thrown on as OnErrorNotImplementedException. */
    public final Subscription2 subscribe() {
        return subscribe(Actions.empty());
    }

    /** Subscribes without the wrapper that subscribe() puts around the subscriber. */
    public final Subscription2 unsafeSubscribe(Subscriber<? super T> subscriber) {
        try {
            subscriber.onStart();
            onSubscribe.call(subscriber);
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwIfFatal(e);
            subscriber.onError(e);
            return Subscriptions.unsubscribed();
        }
        return subscriber;
    }

    public final <R> Observable<R> map(rx.functions.Func1<? super T, ? extends R> mapper) {
        return create(new OnSubscribeMap<T, R>(this, mapper));
    }

    public final Observable<T> doOnNext(final rx.functions.Action1<? super T> onNext) {
        return map(value -> {
            onNext.call(value);
            return value;
        });
    }

    /** Runs the action when the stream completes, before the subscriber hears of it. */
    public final Observable<T> doOnCompleted(final rx.functions.Action0 onCompleted) {
        return lift(new Operator<T, T>() {
            @Override
            public Subscriber<? super T> call(Subscriber<? super T> child) {
                return completing(child, onCompleted);
            }
        });
    }

    private static <T> Subscriber<T> completing(final Subscriber<? super T> child, final rx.functions.Action0 onCompleted) {
        return new Subscriber<T>(child) {
            @Override
            public void onNext(T value) {
                child.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                child.onError(error);
            }

            @Override
            public void onCompleted() {
                try {
                    onCompleted.call();
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    child.onError(e);
                    return;
                }
                child.onCompleted();
            }
        };
    }

    public final Observable<T> take(int count) {
        return lift(new OperatorTake<T>(count));
    }

    /** The values in the order of the function, once the stream has completed. */
    @SuppressWarnings("unchecked")
    public final Observable<T> sorted(rx.functions.Func2<? super T, ? super T, Integer> sortFunction) {
        return lift(new OperatorToObservableSortedList<T>(sortFunction)).flatMap(list -> from(list));
    }

    public final Observable<T> filter(rx.functions.Func1<? super T, Boolean> predicate) {
        return create(new OnSubscribeFilter<T>(this, predicate));
    }

    public final <R> Observable<R> flatMap(rx.functions.Func1<? super T, ? extends Observable<? extends R>> mapper) {
        if (this instanceof ScalarSynchronousObservable) {
            return ((ScalarSynchronousObservable<T>) this).scalarFlatMap(mapper);
        }
        return map(mapper).lift(OperatorMerge.<R>instance());
    }

    public final Observable<T> subscribeOn(Scheduler scheduler) {
        if (this instanceof ScalarSynchronousObservable) {
            return ((ScalarSynchronousObservable<T>) this).scalarScheduleOn(scheduler);
        }
        return create(new OperatorSubscribeOn<T>(this, scheduler));
    }

    public final Observable<T> observeOn(Scheduler scheduler) {
        if (this instanceof ScalarSynchronousObservable) {
            return ((ScalarSynchronousObservable<T>) this).scalarScheduleOn(scheduler);
        }
        return lift(new OperatorObserveOn<T>(scheduler, RxRingBuffer.SIZE));
    }

    public final Observable<java.util.List<T>> toList() {
        return lift(OperatorToObservableList.<T>instance());
    }

    public final Observable<Integer> count() {
        return create(new OnSubscribeReduceSeed<T, Integer>(this, 0, InternalObservableUtils.COUNTER));
    }

    public final Observable<T> single() {
        return lift(OperatorSingle.<T>instance());
    }

    public final Observable<T> singleOrDefault(T defaultValue) {
        return lift(new OperatorSingle<T>(defaultValue));
    }

    /** Runs the source once, for the first subscriber, and replays what it sent to every subscriber. */
    public final Observable<T> cache() {
        return CachedObservable.from(this, 16);
    }

    public final BlockingObservable<T> toBlocking() {
        return new BlockingObservable<>(this);
    }

    public final Single<T> toSingle() {
        return Single.create(new OnSubscribeSingle<T>(this));
    }
}
