/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of a mapped Single:
 * its value goes through the function; an error of the function is the Single's error.
 */
package app.core;

public class SingleOnSubscribeMap<T, R> implements Single.OnSubscribe<R> {

    final Single<T> source;
    final rx.functions.Func1<? super T, ? extends R> mapper;

    public SingleOnSubscribeMap(Single<T> source, rx.functions.Func1<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void call(final SingleSubscriber<? super R> child) {
        SingleSubscriber<T> parent = new SingleSubscriber<T>() {
            @Override
            public void onSuccess(T value) {
                R result;
                try {
                    result = mapper.call(value);
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    unsubscribe();
                    child.onError(rx.exceptions.OnErrorThrowable.addValueAsLastCause(e, value));
                    return;
                }
                child.onSuccess(result);
            }

            @Override
            public void onError(Throwable error) {
                child.onError(error);
            }
        };
        child.add(parent);
        source.subscribe(parent);
    }
}
