/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that combines
 * the latest values of several observables: once each has sent a value, every new value of any of
 * them sends the function of the latest ones. It completes when all have completed.
 */
package app.core;

import java.util.List;

import rx.functions.FuncN;

public class OnSubscribeCombineLatest<T, R> implements Observable.OnSubscribe<R> {

    private static final Object NONE = new Object();

    final List<? extends Observable<? extends T>> sources;
    final FuncN<? extends R> combiner;

    public OnSubscribeCombineLatest(List<? extends Observable<? extends T>> sources, FuncN<? extends R> combiner) {
        this.sources = sources;
        this.combiner = combiner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(final Subscriber<? super R> child) {
        final int n = sources.size();
        if (n == 0) {
            child.onCompleted();
            return;
        }
        final Object[] latest = new Object[n];
        java.util.Arrays.fill(latest, NONE);
        final int[] counts = new int[2];  // sources with a value, sources completed
        final boolean[] done = new boolean[1];
        for (int i = 0; i < n; i++) {
            final int index = i;
            Subscriber<T> inner = new Subscriber<T>() {
                boolean completed;

                @Override
                public void onNext(T value) {
                    Object[] row;
                    synchronized (latest) {
                        if (done[0]) {
                            return;
                        }
                        if (latest[index] == NONE) {
                            counts[0]++;
                        }
                        latest[index] = value;
                        if (counts[0] < n) {
                            return;
                        }
                        row = latest.clone();
                    }
                    R result;
                    try {
                        result = combiner.call(row);
                    } catch (Throwable e) {
                        rx.exceptions.Exceptions.throwIfFatal(e);
                        onError(rx.exceptions.OnErrorThrowable.addValueAsLastCause(e, row));
                        return;
                    }
                    child.onNext(result);
                }

                @Override
                public void onError(Throwable error) {
                    synchronized (latest) {
                        if (done[0]) {
                            return;
                        }
                        done[0] = true;
                    }
                    child.onError(error);
                    child.unsubscribe();
                }

                @Override
                public void onCompleted() {
                    synchronized (latest) {
                        if (done[0] || completed) {
                            return;
                        }
                        completed = true;
                        // a source that ends without a value means no combination can come
                        if (++counts[1] < n && latest[index] != NONE) {
                            return;
                        }
                        done[0] = true;
                    }
                    child.onCompleted();
                }
            };
            child.add(inner);
            ((Observable<T>) sources.get(i)).unsafeSubscribe(inner);
        }
    }
}
