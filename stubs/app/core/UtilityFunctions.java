/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the identity function.
 */
package app.core;

public final class UtilityFunctions {

    private UtilityFunctions() {
    }

    /** Returns its argument. */
    @SuppressWarnings("rawtypes")
    public enum Identity implements Func1 {
        INSTANCE;

        @Override
        public Object call(Object value) {
            return value;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> Func1<T, T> identity() {
        return Identity.INSTANCE;
    }
}
