/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that zips the observables of
 * an array (sent as the stream's one value): the n-th values of all of them go through the
 * function together, and the result ends when one of them has ended with nothing left over.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Queue;

import rx.functions.FuncN;

public class OperatorZip<R> implements Observable.Operator<R, Observable<?>[]> {

    private static final Object NULL = new Object();

    final FuncN<? extends R> zipFunction;

    public OperatorZip(FuncN<? extends R> zipFunction) {
        this.zipFunction = zipFunction;
    }

    public OperatorZip(rx.functions.Func2<?, ?, ? extends R> f) {
        this(new FuncNAdapter<R>(f));
    }

    public OperatorZip(rx.functions.Func3<?, ?, ?, ? extends R> f) {
        this(new FuncNAdapter<R>(f));
    }

    public OperatorZip(rx.functions.Func4<?, ?, ?, ?, ? extends R> f) {
        this(new FuncNAdapter<R>(f));
    }

    @Override
    public Subscriber<? super Observable<?>[]> call(final Subscriber<? super R> child) {
        Subscriber<Observable<?>[]> parent = new Subscriber<Observable<?>[]>() {
            boolean started;

            @Override
            public void onNext(Observable<?>[] sources) {
                if (sources == null || sources.length == 0) {
                    child.onCompleted();
                    return;
                }
                started = true;
                new Zip(sources).start();
            }

            @Override
            public void onError(Throwable error) {
                child.onError(error);
            }

            @Override
            public void onCompleted() {
                if (!started) {
                    child.onCompleted();
                }
            }

            final class Zip {
                final Observable<?>[] sources;
                final Queue<Object>[] queues;
                final boolean[] ended;
                boolean done;

                @SuppressWarnings("unchecked")
                Zip(Observable<?>[] sources) {
                    this.sources = sources;
                    queues = new Queue[sources.length];
                    ended = new boolean[sources.length];
                    for (int i = 0; i < sources.length; i++) {
                        queues[i] = new ArrayDeque<>();
                    }
                }

                @SuppressWarnings("unchecked")
                void start() {
                    for (int i = 0; i < sources.length && !done; i++) {
                        final int index = i;
                        Subscriber<Object> inner = new Subscriber<Object>() {
                            @Override
                            public void onNext(Object value) {
                                offer(index, value == null ? NULL : value);
                            }

                            @Override
                            public void onError(Throwable error) {
                                fail(error);
                            }

                            @Override
                            public void onCompleted() {
                                end(index);
                            }
                        };
                        child.add(inner);
                        ((Observable<Object>) sources[i]).unsafeSubscribe(inner);
                    }
                }

                void offer(int index, Object value) {
                    Object[] row;
                    synchronized (this) {
                        if (done) {
                            return;
                        }
                        queues[index].offer(value);
                        for (Queue<Object> q : queues) {
                            if (q.isEmpty()) {
                                return;
                            }
                        }
                        row = new Object[queues.length];
                        for (int i = 0; i < queues.length; i++) {
                            Object v = queues[i].poll();
                            row[i] = v == NULL ? null : v;
                        }
                    }
                    R result;
                    try {
                        result = zipFunction.call(row);
                    } catch (Throwable e) {
                        rx.exceptions.Exceptions.throwIfFatal(e);
                        fail(rx.exceptions.OnErrorThrowable.addValueAsLastCause(e, row));
                        return;
                    }
                    child.onNext(result);
                    synchronized (this) {
                        for (int i = 0; i < queues.length; i++) {
                            if (ended[i] && queues[i].isEmpty()) {
                                finish();
                                return;
                            }
                        }
                    }
                }

                void end(int index) {
                    synchronized (this) {
                        ended[index] = true;
                        if (!queues[index].isEmpty()) {
                            return;
                        }
                        finish();
                    }
                }

                private void finish() {
                    if (!done) {
                        done = true;
                        child.onCompleted();
                        child.unsubscribe();
                    }
                }

                void fail(Throwable error) {
                    synchronized (this) {
                        if (done) {
                            return;
                        }
                        done = true;
                    }
                    child.onError(error);
                    child.unsubscribe();
                }
            }
        };
        child.add(parent);
        return parent;
    }
}
