/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that lets values through
 * while the predicate passes them, and completes at the first that it does not.
 */
package app.core;

public class OperatorTakeWhile<T> implements Observable.Operator<T, T> {

    final rx.functions.Func1<? super T, Boolean> predicate;

    public OperatorTakeWhile(rx.functions.Func1<? super T, Boolean> predicate) {
        this.predicate = predicate;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            boolean done;

            @Override
            public void onNext(T value) {
                if (done) {
                    return;
                }
                boolean passes;
                try {
                    passes = predicate.call(value);
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    done = true;
                    child.onError(rx.exceptions.OnErrorThrowable.addValueAsLastCause(e, value));
                    unsubscribe();
                    return;
                }
                if (passes) {
                    child.onNext(value);
                } else {
                    done = true;
                    child.onCompleted();
                    unsubscribe();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (!done) {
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
        return parent;
    }
}
