/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of flatMap
 * on a one-value observable: the mapped observable is subscribed to directly, and where it is a
 * one-value observable too, its value is sent at once.
 */
package app.core;

public class ScalarFlatMapOnSubscribe<T, R> implements Observable.OnSubscribe<R> {

    final ScalarSynchronousObservable<T> source;
    final rx.functions.Func1<? super T, ? extends Observable<? extends R>> mapper;

    public ScalarFlatMapOnSubscribe(ScalarSynchronousObservable<T> source,
                                    rx.functions.Func1<? super T, ? extends Observable<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void call(Subscriber<? super R> child) {
        Observable<? extends R> o;
        try {
            o = mapper.call(source.t);
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwIfFatal(e);
            child.onError(e);
            return;
        }
        if (o instanceof ScalarSynchronousObservable) {
            child.onNext(((ScalarSynchronousObservable<? extends R>) o).t);
            child.onCompleted();
        } else {
            o.unsafeSubscribe(Subscriber.wrap(child));
        }
    }
}
