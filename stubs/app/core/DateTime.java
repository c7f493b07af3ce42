package app.core;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;

/**
 * Replaces the instant class of the joda-time copy that the app's build inlined: a point on the
 * time line in milliseconds, read in UTC (joda-time's Instant).
 */
public final class DateTime implements ReadableInstant {
    private final long millis;

    public DateTime(long millis) {
        this.millis = millis;
    }

    public static DateTime now() {
        return new DateTime(DateTimeUtils.currentTimeMillis());
    }

    public static DateTime parse(String text, DateFormatter formatter) {
        return formatter.parseDateTime(text).toDateTime();
    }

    @Override
    public long getMillis() {
        return millis;
    }

    @Override
    public Chronology getChronology() {
        return CalendarSystem.getInstanceUTC();
    }

    public DateTime plus(Duration duration) {
        return duration == null || duration.iMillis == 0L ? this : new DateTime(millis + duration.iMillis);
    }

    public DateTimeValue toDateTime(DateTimeZone zone) {
        return new DateTimeValue(millis, zone);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DateTime && ((DateTime) other).millis == millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis);
    }

    @Override
    public String toString() {
        return new org.joda.time.Instant(millis).toString();
    }
}
