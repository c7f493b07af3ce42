package app.core;

import org.joda.time.LocalTime;
import org.joda.time.chrono.ISOChronology;

/**
 * Replaces the local time class of the joda-time copy that the app's build inlined: a time of day
 * with no zone, kept as millis of the day in a UTC chronology. joda-time's
 * LocalTime does the field work and the parsing.
 */
public final class ChronoDateTime extends BaseLocal {
    public final long iLocalMillis;
    public final Chronology iChronology;

    public ChronoDateTime(long instant, Chronology chronology) {
        this(new LocalTime(instant, CalendarSystem.joda(chronology)));
    }

    public ChronoDateTime(int hourOfDay, int minuteOfHour) {
        this(new LocalTime(hourOfDay, minuteOfHour, 0, 0, ISOChronology.getInstanceUTC()));
    }

    ChronoDateTime(LocalTime local) {
        this.iLocalMillis = local.getMillisOfDay();
        this.iChronology = CalendarSystem.getInstanceUTC();
    }

    public static ChronoDateTime parse(String text) {
        return new ChronoDateTime(LocalTime.parse(text));
    }

    @Override
    LocalTime toJoda() {
        return new LocalTime(iLocalMillis, ISOChronology.getInstanceUTC());
    }
}
