/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of a mapped stream:
 * each value of the source goes through the function. An error of the function ends the stream
 * with that error.
 */
package app.core;

import rx.exceptions.OnErrorThrowable;

public class OnSubscribeMap<T, R> implements Observable.OnSubscribe<R> {

    final Observable<T> source;
    final rx.functions.Func1<? super T, ? extends R> mapper;

    public OnSubscribeMap(Observable<T> source, rx.functions.Func1<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void call(final Subscriber<? super R> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            boolean done;

            @Override
            public void onNext(T value) {
                R result;
                try {
                    result = mapper.call(value);
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    unsubscribe();
                    onError(OnErrorThrowable.addValueAsLastCause(e, value));
                    return;
                }
                child.onNext(result);
            }

            @Override
            public void onError(Throwable error) {
                if (!done) {
                    done = true;
                    child.onError(error);
                }
            }

            @Override
            public void onCompleted() {
                if (!done) {
                    child.onCompleted();
                }
            }
        };
        child.add(parent);
        source.unsafeSubscribe(parent);
    }
}
