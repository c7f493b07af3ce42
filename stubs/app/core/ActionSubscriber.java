/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a subscriber that hands the values,
 * the error and the end to three actions.
 */
package app.core;

public class ActionSubscriber<T> extends Subscriber<T> {

    final rx.functions.Action1<? super T> onNext;
    final rx.functions.Action1<Throwable> onError;
    final rx.functions.Action0 onCompleted;

    public ActionSubscriber(rx.functions.Action1<? super T> onNext, rx.functions.Action1<Throwable> onError,
                            rx.functions.Action0 onCompleted) {
        this.onNext = onNext;
        this.onError = onError;
        this.onCompleted = onCompleted;
    }

    @Override
    public void onNext(T value) {
        onNext.call(value);
    }

    @Override
    public void onError(Throwable error) {
        onError.call(error);
    }

    @Override
    public void onCompleted() {
        onCompleted.call();
    }
}
