/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that lets through the
 * only value of a stream: more than one value is an IllegalArgumentException, none a
 * NoSuchElementException, unless a default value was given.
 */
package app.core;

import java.util.NoSuchElementException;

public class OperatorSingle<T> implements Observable.Operator<T, T> {

    /** The shared instance, without a default value. */
    public static final class Holder {
        @SuppressWarnings("rawtypes")
        public static final OperatorSingle INSTANCE = new OperatorSingle<Object>();
    }

    @SuppressWarnings("unchecked")
    public static <T> OperatorSingle<T> instance() {
        return (OperatorSingle<T>) Holder.INSTANCE;
    }

    private final boolean hasDefault;
    private final T defaultValue;

    OperatorSingle() {
        hasDefault = false;
        defaultValue = null;
    }

    public OperatorSingle(T defaultValue) {
        hasDefault = true;
        this.defaultValue = defaultValue;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            T value;
            boolean seen;
            boolean done;

            @Override
            public void onNext(T item) {
                if (done) {
                    return;
                }
                if (seen) {
                    done = true;
                    child.onError(new IllegalArgumentException("Sequence contains too many elements"));
                    unsubscribe();
                    return;
                }
                seen = true;
                value = item;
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
                if (done) {
                    return;
                }
                done = true;
                if (seen || hasDefault) {
                    child.onNext(seen ? value : defaultValue);
                    child.onCompleted();
                } else {
                    child.onError(new NoSuchElementException("Sequence contains no elements"));
                }
            }
        };
        child.add(parent);
        return parent;
    }
}
