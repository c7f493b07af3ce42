package app.core;

import org.joda.time.DateTimeConstants;
import org.joda.time.field.FieldUtils;

/**
 * Replaces the duration class of the joda-time copy that the app's build inlined: a length of time
 * in milliseconds.
 */
public final class Duration {
    public static final Duration ZERO = new Duration(0L);

    public final long iMillis;

    public Duration(long millis) {
        this.iMillis = millis;
    }

    public Duration(long startInstant, long endInstant) {
        this.iMillis = FieldUtils.safeSubtract(endInstant, startInstant);
    }

    public Duration(ReadableInstant start, ReadableInstant end) {
        this(start.getMillis(), end.getMillis());
    }

    public static Duration standardMinutes(long minutes) {
        return new Duration(FieldUtils.safeMultiply(minutes, DateTimeConstants.MILLIS_PER_MINUTE));
    }

    public static Duration standardSeconds(long seconds) {
        return new Duration(FieldUtils.safeMultiply(seconds, DateTimeConstants.MILLIS_PER_SECOND));
    }

    public long getMillis() {
        return iMillis;
    }

    public int compareTo(Duration other) {
        return Long.compare(iMillis, other.iMillis);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Duration && ((Duration) other).iMillis == iMillis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(iMillis);
    }

    @Override
    public String toString() {
        return new org.joda.time.Duration(iMillis).toString();
    }
}
