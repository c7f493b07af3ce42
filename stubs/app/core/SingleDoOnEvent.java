/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that runs an action
 * on a Single's value or on its error before handing it on.
 */
package app.core;

public class SingleDoOnEvent<T> implements Single.OnSubscribe<T> {

    final Single<T> source;
    final rx.functions.Action1<? super T> onSuccess;
    final rx.functions.Action1<Throwable> onError;

    public SingleDoOnEvent(Single<T> source, rx.functions.Action1<? super T> onSuccess,
                           rx.functions.Action1<Throwable> onError) {
        this.source = source;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void call(final SingleSubscriber<? super T> child) {
        SingleSubscriber<T> parent = new SingleSubscriber<T>() {
            @Override
            public void onSuccess(T value) {
                try {
                    onSuccess.call(value);
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    child.onError(e);
                    return;
                }
                child.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                try {
                    onError.call(error);
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    child.onError(new rx.exceptions.CompositeException(error, e));
                    return;
                }
                child.onError(error);
            }
        };
        child.add(parent);
        source.subscribe(parent);
    }
}
