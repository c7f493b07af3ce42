/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that, where the
 * source completes without a value, goes on with an alternate observable instead.
 */
package app.core;

public class OperatorSwitchIfEmpty<T> implements Observable.Operator<T, T> {

    final Observable<? extends T> alternate;

    public OperatorSwitchIfEmpty(Observable<? extends T> alternate) {
        this.alternate = alternate;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            boolean empty = true;

            @Override
            public void onNext(T value) {
                empty = false;
                child.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                child.onError(error);
            }

            @Override
            public void onCompleted() {
                if (!empty) {
                    child.onCompleted();
                } else if (!child.isUnsubscribed()) {
                    alternate.unsafeSubscribe(Subscriber.wrap(child));
                }
            }
        };
        child.add(parent);
        return parent;
    }
}
