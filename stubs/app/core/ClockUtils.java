package app.core;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;

/**
 * Replaces the static helpers of the joda-time copy that the app's build inlined: the millis of an
 * instant (now for null), a zone (the default for null) and a chronology (ISO in the default zone
 * for null).
 */
public final class ClockUtils {
    private ClockUtils() {
    }

    public static long getMillis(ReadableInstant instant) {
        return instant == null ? DateTimeUtils.currentTimeMillis() : instant.getMillis();
    }

    public static DateTimeZone zoneOrDefault(DateTimeZone zone) {
        return zone == null ? DateTimeZone.getDefault() : zone;
    }

    public static CalendarSystem getChronology(Chronology chronology) {
        return chronology == null ? CalendarSystem.getInstance() : CalendarSystem.getInstance(chronology.b());
    }
}
