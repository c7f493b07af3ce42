/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of a Single seen
 * as an observable: its value is sent and the stream completes, or it ends with the error.
 */
package app.core;

public class SingleToObservable<T> implements Observable.OnSubscribe<T> {

    final Single.OnSubscribe<T> source;

    public SingleToObservable(Single.OnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public void call(final Subscriber<? super T> child) {
        SingleSubscriber<T> parent = new SingleSubscriber<T>() {
            @Override
            public void onSuccess(T value) {
                child.onNext(value);
                child.onCompleted();
            }

            @Override
            public void onError(Throwable error) {
                child.onError(error);
            }
        };
        child.add(parent);
        source.call(parent);
    }
}
