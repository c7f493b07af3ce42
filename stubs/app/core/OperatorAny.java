/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that tells whether any value
 * passes the predicate: at the first that does it sends !returnOnEmpty and completes; if none
 * does, it sends returnOnEmpty at the end.
 */
package app.core;

public class OperatorAny<T> implements Observable.Operator<Boolean, T> {

    final rx.functions.Func1<? super T, Boolean> predicate;
    final boolean returnOnEmpty;

    public OperatorAny(rx.functions.Func1<? super T, Boolean> predicate, boolean returnOnEmpty) {
        this.predicate = predicate;
        this.returnOnEmpty = returnOnEmpty;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super Boolean> child) {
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
                    unsubscribe();
                    child.onError(rx.exceptions.OnErrorThrowable.addValueAsLastCause(e, value));
                    return;
                }
                if (passes) {
                    done = true;
                    child.onNext(!returnOnEmpty);
                    child.onCompleted();
                    unsubscribe();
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
                    child.onNext(returnOnEmpty);
                    child.onCompleted();
                }
            }
        };
        child.add(parent);
        return parent;
    }
}
