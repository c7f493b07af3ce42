/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the error action of a Single's
 * doOnError: hands the error to the action it was made with.
 */
package app.core;

public class SingleErrorAction implements Action1<Throwable> {

    final Single<?> single;
    final rx.functions.Action1<Throwable> onError;

    public SingleErrorAction(Single<?> single, rx.functions.Action1<Throwable> onError) {
        this.single = single;
        this.onError = onError;
    }

    @Override
    public void call(Throwable error) {
        onError.call(error);
    }
}
