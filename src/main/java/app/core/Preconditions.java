/*
 * Throws a message-less NullPointerException for null and otherwise returns the argument
 * unchanged, so the check can be used inline.
 */
package app.core;

public final class Preconditions {

    public static <T> T requireNonNull(final T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
