/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that drops a
 * value whose key equals the key of the value before it.
 */
package app.core;

public class OperatorDistinctUntilChanged<T, U> implements Observable.Operator<T, T> {

    /** The shared instance, keyed by the value itself. */
    public static final class Holder {
        public static final OperatorDistinctUntilChanged<Object, Object> INSTANCE =
                new OperatorDistinctUntilChanged<>(UtilityFunctions.identity());
    }

    final rx.functions.Func1<? super T, ? extends U> keySelector;

    public OperatorDistinctUntilChanged(rx.functions.Func1<? super T, ? extends U> keySelector) {
        this.keySelector = keySelector;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            U previous;
            boolean seen;

            @Override
            public void onNext(T value) {
                U key;
                try {
                    key = keySelector.call(value);
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    unsubscribe();
                    child.onError(rx.exceptions.OnErrorThrowable.addValueAsLastCause(e, value));
                    return;
                }
                U last = previous;
                previous = key;
                if (!seen || !(last == key || (last != null && last.equals(key)))) {
                    seen = true;
                    child.onNext(value);
                }
            }

            @Override
            public void onError(Throwable error) {
                child.onError(error);
            }

            @Override
            public void onCompleted() {
                child.onCompleted();
            }
        };
        child.add(parent);
        return parent;
    }
}
