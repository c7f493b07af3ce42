/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the resume function of onErrorReturn:
 * the observable of the one value that the given function makes from the error.
 */
package app.core;

public class ErrorReturnFunction<T> implements Func1<Throwable, Observable<T>> {

    final rx.functions.Func1<? super Throwable, ? extends T> function;

    public ErrorReturnFunction(rx.functions.Func1<? super Throwable, ? extends T> function) {
        this.function = function;
    }

    @Override
    public Observable<T> call(Throwable error) {
        return Observable.just(function.call(error));
    }
}
