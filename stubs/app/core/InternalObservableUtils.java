/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the counting function behind
 * count().
 */
package app.core;

public final class InternalObservableUtils {

    private InternalObservableUtils() {
    }

    /** Adds one to the count for each value. */
    public static final class PlusOneFunc2 implements Func2<Integer, Object, Integer> {
        @Override
        public Integer call(Integer count, Object value) {
            return count + 1;
        }
    }

    public static final PlusOneFunc2 COUNTER = new PlusOneFunc2();
}
