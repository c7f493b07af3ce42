/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of a filtered stream:
 * only the values that the predicate passes go on. An error of the predicate ends the stream with
 * that error.
 */
package app.core;

import rx.exceptions.OnErrorThrowable;

public class OnSubscribeFilter<T> implements Observable.OnSubscribe<T> {

    final Observable<T> source;
    final rx.functions.Func1<? super T, Boolean> predicate;

    public OnSubscribeFilter(Observable<T> source, rx.functions.Func1<? super T, Boolean> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void call(final Subscriber<? super T> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            boolean done;

            @Override
            public void onNext(T value) {
                boolean passes;
                try {
                    passes = predicate.call(value);
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    unsubscribe();
                    onError(OnErrorThrowable.addValueAsLastCause(e, value));
                    return;
                }
                if (passes) {
                    child.onNext(value);
                }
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
