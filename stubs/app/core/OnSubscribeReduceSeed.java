/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that folds a
 * stream into one value, starting from a seed, and sends it when the stream completes.
 */
package app.core;

public class OnSubscribeReduceSeed<T, R> implements Observable.OnSubscribe<R> {

    final Observable<T> source;
    final R seed;
    final rx.functions.Func2<R, ? super T, R> reducer;

    public OnSubscribeReduceSeed(Observable<T> source, R seed, rx.functions.Func2<R, ? super T, R> reducer) {
        this.source = source;
        this.seed = seed;
        this.reducer = reducer;
    }

    @Override
    public void call(final Subscriber<? super R> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            R value = seed;
            boolean done;

            @Override
            public void onNext(T item) {
                if (done) {
                    return;
                }
                try {
                    value = reducer.call(value, item);
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    unsubscribe();
                    onError(e);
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
                    done = true;
                    child.onNext(value);
                    child.onCompleted();
                }
            }
        };
        child.add(parent);
        source.unsafeSubscribe(parent);
    }
}
