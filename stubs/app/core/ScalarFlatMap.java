/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of flatMap on a
 * one-value Single: the function's Single is subscribed to directly, and a one-value Single's value
 * is handed on at once.
 */
package app.core;

public class ScalarFlatMap<T, R> implements Single.OnSubscribe<R> {

    final ScalarSynchronousSingle<T> source;
    final rx.functions.Func1<? super T, ? extends Single<? extends R>> mapper;

    public ScalarFlatMap(ScalarSynchronousSingle<T> source,
                         rx.functions.Func1<? super T, ? extends Single<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void call(final SingleSubscriber<? super R> child) {
        Single<? extends R> o;
        try {
            o = mapper.call(source.value);
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwIfFatal(e);
            child.onError(e);
            return;
        }
        if (o instanceof ScalarSynchronousSingle) {
            child.onSuccess(((ScalarSynchronousSingle<? extends R>) o).value);
        } else {
            SingleSubscriber<R> inner = new SingleSubscriber<R>() {
                @Override
                public void onSuccess(R value) {
                    child.onSuccess(value);
                }

                @Override
                public void onError(Throwable error) {
                    child.onError(error);
                }
            };
            child.add(inner);
            ((Single<R>) o).subscribe(inner);
        }
    }
}
