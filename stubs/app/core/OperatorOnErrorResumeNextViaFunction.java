/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that, on an
 * error of the source, goes on with the observable that the function makes from the error.
 */
package app.core;

public class OperatorOnErrorResumeNextViaFunction<T> implements Observable.Operator<T, T> {

    final rx.functions.Func1<? super Throwable, ? extends Observable<? extends T>> resume;

    public OperatorOnErrorResumeNextViaFunction(rx.functions.Func1<? super Throwable, ? extends Observable<? extends T>> resume) {
        this.resume = resume;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            boolean done;

            @Override
            public void onNext(T value) {
                if (!done) {
                    child.onNext(value);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (done) {
                    return;
                }
                done = true;
                unsubscribe();
                Observable<? extends T> next;
                try {
                    next = resume.call(error);
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    child.onError(new rx.exceptions.CompositeException(error, e));
                    return;
                }
                next.unsafeSubscribe(Subscriber.wrap(child));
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
