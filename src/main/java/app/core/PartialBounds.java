/*
 * Null-tolerant earlier and later helpers for LocalDateTimeValue, based on compareTo. When the two
 * values compare equal, the second argument is returned.
 */
package app.core;

public class PartialBounds {

    /**
     * A null first argument yields null here, unlike earliestOf, which returns the non-null value;
     * for example, (null, t) gives null.
     */
    public static LocalDateTimeValue earlierOf(LocalDateTimeValue first, LocalDateTimeValue second) {
        if (first == null) {
            return null;
        }

        if (second == null) {
            return first;
        }

        if (second == null) {
            throw new IllegalArgumentException("Partial cannot be null");
        }

        return first.compareTo(second) < 0 ? first : second;
    }

    /**
     * Returns the later of first and second, or the non-null one if only one is given. Example:
     * first 10:00 and second 09:00 return first, and equal values return second.
     */
    public static LocalDateTimeValue clampBetween(LocalDateTimeValue first, LocalDateTimeValue reference, LocalDateTimeValue second) {
        if (first == null) {
            return second;
        }
        else if (second == null) {
            return first;
        }
        else if (second == null) {
            throw new IllegalArgumentException("Partial cannot be null");
        }
        else if (first.compareTo(second) > 0) {
            return first;
        }
        return second;
    }

    /**
     * Returns the later value, or whichever one is non-null; if both are null the result is null.
     */
    public static LocalDateTimeValue laterOf(LocalDateTimeValue first, LocalDateTimeValue second) {
        if (second != null) {
            if (first != null) {
                if (second == null) {
                    throw new IllegalArgumentException("Partial cannot be null");
                }
                if (first.compareTo(second) > 0) {
                    return first;
                }
            }
            return second;
        }
        return first;
    }

    /**
     * Returns the earlier value, or whichever one is non-null; equal values return second, and two
     * nulls give null.
     */
    public static LocalDateTimeValue earliestOf(LocalDateTimeValue first, LocalDateTimeValue second) {
        if (second != null) {
            if (first != null) {
                if (second == null) {
                    throw new IllegalArgumentException("Partial cannot be null");
                }
                if (first.compareTo(second) < 0) {
                    return first;
                }
            }
            return second;
        }
        return first;
    }
}
