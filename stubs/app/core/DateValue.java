package app.core;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;

/**
 * Replaces the local date class of the joda-time copy that the app's build inlined: a date with no
 * zone, kept as local millis at midnight in a UTC chronology. joda-time's
 * LocalDate does the field work and the parsing.
 */
public final class DateValue extends BaseLocal {
    public final long iLocalMillis;
    public final Chronology iChronology;

    public DateValue(long instant, Chronology chronology) {
        this(new LocalDate(instant, CalendarSystem.joda(chronology)));
    }

    public DateValue(int year, int monthOfYear, int dayOfMonth) {
        this(new LocalDate(year, monthOfYear, dayOfMonth, ISOChronology.getInstanceUTC()));
    }

    DateValue(LocalDate local) {
        this.iLocalMillis = local.toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();
        this.iChronology = CalendarSystem.getInstanceUTC();
    }

    public static DateValue now() {
        return new DateValue(LocalDate.now());
    }

    /** The first day of the calendar, 1970-01-01, for a date that is not given. */
    public static DateValue empty() {
        return new DateValue(0L, CalendarSystem.getInstanceUTC());
    }

    public static DateValue parse(String text) {
        return new DateValue(LocalDate.parse(text));
    }

    public static DateValue parse(String text, DateFormatter formatter) {
        return new DateValue(formatter.toJoda().parseLocalDate(text));
    }

    @Override
    LocalDate toJoda() {
        return new LocalDate(iLocalMillis, ISOChronology.getInstanceUTC());
    }

    /** This date at the time of day. */
    public LocalDateTimeValue toLocalDateTime(ChronoDateTime time) {
        return new LocalDateTimeValue(toJoda().toLocalDateTime(time.toJoda()));
    }
}
