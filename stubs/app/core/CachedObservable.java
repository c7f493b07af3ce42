/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: an observable that subscribes to its
 * source once, at the first subscriber, keeps what the source sends and replays it to every
 * subscriber (cache / replay).
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class CachedObservable<T> extends Observable<T> {

    protected CachedObservable(Observable.OnSubscribe<T> f) {
        super(f);
    }

    /** The cached view of the source; capacityHint sizes the first buffer. */
    public static <T> CachedObservable<T> from(Observable<? extends T> source, int capacityHint) {
        return new CachedObservable<>(new Cache<T>(source, capacityHint));
    }

    /** Records the source's events and replays them; the first subscriber connects it. */
    private static final class Cache<T> implements Observable.OnSubscribe<T> {
        private static final Object COMPLETED = new Object();

        final Observable<? extends T> source;
        final List<Object> events;
        final List<Subscriber<? super T>> subscribers = new ArrayList<>();
        /** For each subscriber: how many events it has had, and whether a thread is sending to it. */
        final java.util.Map<Subscriber<? super T>, int[]> sent = new java.util.HashMap<>();
        boolean connected;
        boolean ended;

        Cache(Observable<? extends T> source, int capacityHint) {
            this.source = source;
            this.events = new ArrayList<>(capacityHint);
        }

        @Override
        public void call(Subscriber<? super T> child) {
            boolean connect;
            synchronized (this) {
                subscribers.add(child);
                sent.put(child, new int[2]);
                connect = !connected;
                connected = true;
            }
            child.add(Subscriptions.create(() -> {
                synchronized (Cache.this) {
                    subscribers.remove(child);
                    sent.remove(child);
                }
            }));
            if (connect) {
                source.unsafeSubscribe(new Subscriber<T>() {
                    @Override
                    public void onNext(T value) {
                        record(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        record(new Failure(error));
                    }

                    @Override
                    public void onCompleted() {
                        record(COMPLETED);
                    }
                });
            } else {
                replay(child);
            }
        }

        private void record(Object event) {
            List<Subscriber<? super T>> targets;
            synchronized (this) {
                if (ended) {
                    return;
                }
                events.add(event);
                ended = event == COMPLETED || event instanceof Failure;
                targets = new ArrayList<>(subscribers);
            }
            for (Subscriber<? super T> s : targets) {
                replay(s);
            }
        }

        /** Sends the subscriber what it has not had yet, in order, from one thread at a time. */
        @SuppressWarnings("unchecked")
        private void replay(Subscriber<? super T> child) {
            synchronized (this) {
                int[] state = sent.get(child);
                if (state == null || state[1] == 1) {
                    return;
                }
                state[1] = 1;
            }
            while (true) {
                Object event;
                synchronized (this) {
                    int[] state = sent.get(child);
                    if (state == null) {
                        return;
                    }
                    if (state[0] >= events.size()) {
                        state[1] = 0;
                        return;
                    }
                    event = events.get(state[0]++);
                }
                if (event == COMPLETED) {
                    child.onCompleted();
                } else if (event instanceof Failure) {
                    child.onError(((Failure) event).error);
                } else {
                    child.onNext((T) event);
                }
            }
        }
    }

    private static final class Failure {
        final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }
    }
}
