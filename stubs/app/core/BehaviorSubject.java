/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: a subject that also
 * gives each new subscriber the last value it was given, so a subscriber that comes late still
 * sees the current state.
 */
package app.core;

public class BehaviorSubject<T> extends PublishSubject<T> {

    private static final class Latest<T> extends State<T> {
        volatile T value;
        volatile boolean hasValue;

        @Override
        public void call(final Subscriber<? super T> child) {
            if (hasValue) {
                child.onNext(value);
            }
            super.call(child);
        }
    }

    private BehaviorSubject(Latest<T> state) {
        super(state);
    }

    public static <T> BehaviorSubject<T> create() {
        return new BehaviorSubject<>(new Latest<T>());
    }

    @Override
    public void onNext(T value) {
        Latest<T> latest = (Latest<T>) state;
        latest.value = value;
        latest.hasValue = true;
        super.onNext(value);
    }
}
