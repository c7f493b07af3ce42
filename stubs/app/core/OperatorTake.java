/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that
 * lets through the first n values and then completes and stops the source.
 */
package app.core;

public class OperatorTake<T> implements Observable.Operator<T, T> {

    final int limit;

    public OperatorTake(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("limit >= 0 required but it was " + limit);
        }
        this.limit = limit;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            int count;
            boolean done;

            @Override
            public void onStart() {
                if (limit == 0) {
                    done = true;
                    child.onCompleted();
                    unsubscribe();
                }
            }

            @Override
            public void onNext(T value) {
                if (done) {
                    return;
                }
                boolean last = ++count >= limit;
                child.onNext(value);
                if (last && !done) {
                    done = true;
                    try {
                        child.onCompleted();
                    } finally {
                        unsubscribe();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (!done) {
                    done = true;
                    try {
                        child.onError(error);
                    } finally {
                        unsubscribe();
                    }
                }
            }

            @Override
            public void onCompleted() {
                if (!done) {
                    done = true;
                    child.onCompleted();
                }
            }
        };
        child.add(parent);
        return parent;
    }
}
