/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that flattens a
 * Single of a Single: the inner Single's value or error is the result.
 */
package app.core;

public class SingleMergeOnSubscribe<T> implements Single.OnSubscribe<T> {

    final Single<? extends Single<? extends T>> source;

    public SingleMergeOnSubscribe(Single<? extends Single<? extends T>> source) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(final SingleSubscriber<? super T> child) {
        SingleSubscriber<Single<? extends T>> parent = new SingleSubscriber<Single<? extends T>>() {
            @Override
            public void onSuccess(Single<? extends T> inner) {
                ((Single<T>) inner).subscribe((SingleSubscriber<T>) child);
            }

            @Override
            public void onError(Throwable error) {
                child.onError(error);
            }
        };
        child.add(parent);
        ((Single<Single<? extends T>>) source).subscribe(parent);
    }
}
