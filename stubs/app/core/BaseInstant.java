package app.core;

import java.util.Date;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;

/**
 * Replaces the date-time base class of the joda-time copy that the app's build inlined: millis and
 * chronology (ISO in the default zone unless given); joda-time reads the fields and prints.
 */
public abstract class BaseInstant implements ReadableInstant {
    private final long millis;
    public final Chronology chronology;

    protected BaseInstant() {
        this(DateTimeUtils.currentTimeMillis());
    }

    protected BaseInstant(long millis) {
        this(millis, (Chronology) null);
    }

    protected BaseInstant(long millis, DateTimeZone zone) {
        this(millis, CalendarSystem.getInstance(zone));
    }

    protected BaseInstant(long millis, Chronology chronology) {
        this.millis = millis;
        this.chronology = ClockUtils.getChronology(chronology);
    }

    protected BaseInstant(ReadableInstant instant) {
        this(instant.getMillis(), instant.getChronology());
    }

    @Override
    public long getMillis() {
        return millis;
    }

    @Override
    public Chronology getChronology() {
        return chronology;
    }

    public DateTimeZone getZone() {
        return chronology.b();
    }

    public DateTimeValue withZone(DateTimeZone zone) {
        return new DateTimeValue(millis, chronology.a(zone));
    }

    public DateTime toDateTime() {
        return new DateTime(millis);
    }

    public Date toDate() {
        return new Date(millis);
    }

    org.joda.time.DateTime toJoda() {
        return new org.joda.time.DateTime(millis, CalendarSystem.joda(chronology));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BaseInstant && ((BaseInstant) other).millis == millis
                && ((BaseInstant) other).chronology == chronology;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis) ^ chronology.hashCode();
    }

    @Override
    public String toString() {
        return toJoda().toString();
    }
}
