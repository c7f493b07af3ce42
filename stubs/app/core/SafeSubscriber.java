/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: wraps the subscriber
 * that subscribe() is given, so that it sees at most one end (error or completion), nothing after
 * it, and is unsubscribed once it has ended.
 */
package app.core;

public class SafeSubscriber<T> extends Subscriber<T> {

    private final Subscriber<? super T> actual;
    private boolean done;

    public SafeSubscriber(Subscriber<? super T> actual) {
        super(actual);
        this.actual = actual;
    }

    @Override
    public void onNext(T value) {
        if (done) {
            return;
        }
        try {
            actual.onNext(value);
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwIfFatal(e);
            onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (done) {
            return;
        }
        done = true;
        try {
            actual.onError(error);
        } finally {
            unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
        if (done) {
            return;
        }
        done = true;
        try {
            actual.onCompleted();
        } finally {
            unsubscribe();
        }
    }

    /** True once the wrapped subscriber has seen its end. */
    boolean isDone() {
        return done;
    }
}
