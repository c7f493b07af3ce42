package app.core;

import org.joda.time.DateTimeConstants;
import org.joda.time.field.FieldUtils;

/**
 * Replaces the duration class of the joda-time copy that the app's build inlined: a length of time
 * in milliseconds (field e). a(n) is n minutes, d(n) n seconds, b zero.
 */
public final class Duration {
    public static final Duration b = new Duration(0L);

    public final long e;

    public Duration(long millis) {
        this.e = millis;
    }

    public Duration(long startInstant, long endInstant) {
        this.e = FieldUtils.safeSubtract(endInstant, startInstant);
    }

    public Duration(ReadableInstant start, ReadableInstant end) {
        this(start.getMillis(), end.getMillis());
    }

    public static Duration a(long minutes) {
        return new Duration(FieldUtils.safeMultiply(minutes, DateTimeConstants.MILLIS_PER_MINUTE));
    }

    public static Duration d(long seconds) {
        return new Duration(FieldUtils.safeMultiply(seconds, DateTimeConstants.MILLIS_PER_SECOND));
    }

    public long a() {
        return e;
    }

    public int c(Duration other) {
        return Long.compare(e, other.e);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Duration && ((Duration) other).e == e;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(e);
    }

    @Override
    public String toString() {
        return new org.joda.time.Duration(e).toString();
    }
}
