package app.core;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.chrono.ISOChronology;

/**
 * Replaces the local date-time class of the joda-time copy that the app's build inlined: a date and
 * time of day with no zone, kept as local millis in a UTC chronology (fields localMillis and
 * chronology). joda-time's LocalDateTime does the field work; it compares, prints and subtracts.
 */
public final class LocalDateTimeValue extends BaseLocal {
    public final long localMillis;
    public final Chronology chronology;

    public LocalDateTimeValue(long instant, Chronology chronology) {
        this(new LocalDateTime(instant, CalendarSystem.joda(chronology)));
    }

    public LocalDateTimeValue(long instant, DateTimeZone zone) {
        this(new LocalDateTime(instant, zone));
    }

    LocalDateTimeValue(LocalDateTime local) {
        this.localMillis = local.toDateTime(DateTimeZone.UTC).getMillis();
        this.chronology = CalendarSystem.getInstanceUTC();
    }

    public static LocalDateTimeValue now() {
        return new LocalDateTimeValue(LocalDateTime.now());
    }

    @Override
    LocalDateTime toJoda() {
        return new LocalDateTime(localMillis, ISOChronology.getInstanceUTC());
    }

    /** This date-time less the period. */
    public LocalDateTimeValue minus(Period period) {
        return new LocalDateTimeValue(toJoda().minus(period.toJoda()));
    }
}
