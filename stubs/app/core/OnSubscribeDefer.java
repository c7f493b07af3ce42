/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that asks a
 * factory for a new observable for each subscriber and subscribes to that.
 */
package app.core;

public class OnSubscribeDefer<T> implements Observable.OnSubscribe<T> {

    final rx.functions.Func0<? extends Observable<? extends T>> factory;

    public OnSubscribeDefer(rx.functions.Func0<? extends Observable<? extends T>> factory) {
        this.factory = factory;
    }

    @Override
    public void call(Subscriber<? super T> child) {
        Observable<? extends T> o;
        try {
            o = factory.call();
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwIfFatal(e);
            child.onError(e);
            return;
        }
        o.unsafeSubscribe(Subscriber.wrap(child));
    }
}
