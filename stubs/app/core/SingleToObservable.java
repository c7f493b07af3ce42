/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of a Single seen
 * as an observable: its value is sent and the stream completes, or it ends with the error. Where the
 * app hands it the OnSubscribe of a one-value Observable (a Single that it types as an Observable),
 * that stream is sent as it is.
 */
package app.core;

public class SingleToObservable<T> implements Observable.OnSubscribe<T> {

    final Single.OnSubscribe<T> source;
    final Observable.OnSubscribe<T> stream;

    public SingleToObservable(Single.OnSubscribe<T> source) {
        this.source = source;
        this.stream = null;
    }

    public SingleToObservable(Observable.OnSubscribe<T> stream) {
        this.source = null;
        this.stream = stream;
    }

    @Override
    public void call(final Subscriber<? super T> child) {
        if (stream != null) {
            stream.call(child);
            return;
        }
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
