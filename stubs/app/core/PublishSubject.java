/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a subject, an
 * observable that is also an observer and hands what it is given to the subscribers it has at that
 * moment. A subscriber that comes after the end gets the end at once.
 */
package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PublishSubject<T> extends Observable<T> implements Observer<T> {

    final State<T> state;

    static class State<T> implements Observable.OnSubscribe<T> {
        final List<Subscriber<? super T>> subscribers = new CopyOnWriteArrayList<>();
        volatile boolean done;
        volatile Throwable error;

        @Override
        public void call(final Subscriber<? super T> child) {
            subscribers.add(child);
            child.add(Subscriptions.create(() -> subscribers.remove(child)));
            if (done && subscribers.remove(child)) {
                if (error != null) {
                    child.onError(error);
                } else {
                    child.onCompleted();
                }
            }
        }
    }

    protected PublishSubject(State<T> state) {
        super(state);
        this.state = state;
    }

    public static <T> PublishSubject<T> create() {
        return new PublishSubject<>(new State<T>());
    }

    /** This subject seen only as an observable. */
    public Observable<T> asObservable() {
        return Observable.create(state);
    }

    @Override
    public void onNext(T value) {
        if (!state.done) {
            for (Subscriber<? super T> s : state.subscribers) {
                s.onNext(value);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!state.done) {
            state.error = e;
            state.done = true;
            for (Subscriber<? super T> s : state.subscribers) {
                state.subscribers.remove(s);
                s.onError(e);
            }
        }
    }

    @Override
    public void onCompleted() {
        if (!state.done) {
            state.done = true;
            for (Subscriber<? super T> s : state.subscribers) {
                state.subscribers.remove(s);
                s.onCompleted();
            }
        }
    }
}
