/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a subscriber that hands everything
 * on to an observer.
 */
package app.core;

public class ObserverSubscriber<T> extends Subscriber<T> {

    final rx.Observer<? super T> observer;

    public ObserverSubscriber(rx.Observer<? super T> observer) {
        this.observer = observer;
    }

    @Override
    public void onNext(T value) {
        observer.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        observer.onError(error);
    }

    @Override
    public void onCompleted() {
        observer.onCompleted();
    }
}
