/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that runs an
 * action after a Single has handed on its value or its error.
 */
package app.core;

public class SingleDoAfterTerminate<T> implements Single.OnSubscribe<T> {

    final Single<T> source;
    final rx.functions.Action0 action;

    public SingleDoAfterTerminate(Single<T> source, rx.functions.Action0 action) {
        this.source = source;
        this.action = action;
    }

    @Override
    public void call(final SingleSubscriber<? super T> child) {
        SingleSubscriber<T> parent = new SingleSubscriber<T>() {
            @Override
            public void onSuccess(T value) {
                try {
                    child.onSuccess(value);
                } finally {
                    action.call();
                }
            }

            @Override
            public void onError(Throwable error) {
                try {
                    child.onError(error);
                } finally {
                    action.call();
                }
            }
        };
        child.add(parent);
        source.subscribe(parent);
    }
}
