/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of an observable
 * seen as a Single: its only value, or an error where it sends none or more than one.
 */
package app.core;

import java.util.NoSuchElementException;

public class OnSubscribeSingle<T> implements Single.OnSubscribe<T> {

    final Observable<T> source;

    public OnSubscribeSingle(Observable<T> source) {
        this.source = source;
    }

    @Override
    public void call(final SingleSubscriber<? super T> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            boolean done;
            boolean seen;
            T value;

            @Override
            public void onNext(T item) {
                if (done) {
                    return;
                }
                if (seen) {
                    done = true;
                    child.onError(new IllegalArgumentException("Observable emitted too many elements"));
                    unsubscribe();
                    return;
                }
                seen = true;
                value = item;
            }

            @Override
            public void onError(Throwable error) {
                if (!done) {
                    done = true;
                    child.onError(error);
                    unsubscribe();
                }
            }

            @Override
            public void onCompleted() {
                if (done) {
                    return;
                }
                done = true;
                if (seen) {
                    child.onSuccess(value);
                } else {
                    child.onError(new NoSuchElementException("Observable emitted no items"));
                }
            }
        };
        child.add(parent);
        source.unsafeSubscribe(parent);
    }
}
