/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that sends only
 * the last value of the source, when it completes (nothing if the source sent none).
 */
package app.core;

public class OnSubscribeTakeLastOne<T> implements Observable.OnSubscribe<T> {

    final Observable<T> source;

    public OnSubscribeTakeLastOne(Observable<T> source) {
        this.source = source;
    }

    @Override
    public void call(final Subscriber<? super T> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            boolean seen;
            T last;

            @Override
            public void onNext(T value) {
                seen = true;
                last = value;
            }

            @Override
            public void onError(Throwable error) {
                last = null;
                child.onError(error);
            }

            @Override
            public void onCompleted() {
                if (seen) {
                    child.onNext(last);
                }
                child.onCompleted();
            }
        };
        child.add(parent);
        source.unsafeSubscribe(parent);
    }
}
