/*
 * An instant value on BaseInstant that parses ISO text and whose zone and duration operations
 * return the receiver when nothing would change, and otherwise a new value.
 */
package app.core;

import java.io.Serializable;

import org.joda.convert.FromString;
import org.joda.time.DateTimeZone;

public final class DateTimeValue extends BaseInstant implements Chronologized, Serializable {


    public DateTimeValue() {
    }

    public DateTimeValue(long instantMillis) {
        super(instantMillis);
    }

    public DateTimeValue(long instantMillis, DateTimeZone timezone) {
        super(instantMillis, timezone);
    }

    public DateTimeValue(long instantMillis, Chronology chronology) {
        super(instantMillis, chronology);
    }

    public DateTimeValue(ReadableInstant instant) {
        super(instant);
    }

    /**
     * Uses the shared ISO formatter, but when its offsetParsed flag is off, rebuilds it with every
     * setting copied except that flag set true and the argument after chronology passed as null.
     */
    @FromString
    public static DateTimeValue parse(String str) {
        DateFormatter formatter = IsoFormats.iso.getFormatter();
        if (!formatter.offsetParsed) {
            formatter = new DateFormatter(formatter.printer, formatter.parser, formatter.locale, true, formatter.chronology, null, formatter.pivotYear, formatter.defaultYear);
        }
        return formatter.parseDateTime(str);
    }

    public static DateTimeValue now() {
        return new DateTimeValue();
    }

    @Override
    public final DateTimeValue getCalendar() {
        return this;
    }

    /**
     * A null zone is mapped by ClockUtils.zoneOrDefault before the identity check, so only a
     * different zone object reaches super.withZone.
     */
    @Override
    public final DateTimeValue withZone(DateTimeZone zone) {
        DateTimeZone actualZone = ClockUtils.zoneOrDefault(zone);
        DateTimeZone currentZone = this.getChronology().b();
        if (currentZone == actualZone) {
            return this;
        } else {
            return super.withZone(actualZone);
        }
    }

    /**
     * A null duration, a zero-length one, or a sum equal to the current millis all return this;
     * only a changed sum makes a new value with the same chronology.
     */
    public final DateTimeValue plus(Duration duration) {
        if (duration == null) {
            return this;
        } else {
            long toAdd = duration.getMillis();
            if (toAdd == 0L) {
                return this;
            } else {
                long newValue = this.chronology.c(this.getMillis(), toAdd);
                return newValue == this.getMillis() ? this : new DateTimeValue(newValue, this.chronology);
            }
        }
    }
}
