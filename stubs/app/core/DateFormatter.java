package app.core;

import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimePrinter;

/**
 * Replaces the date-time formatter of the joda-time copy that the app's build inlined: printer,
 * parser and their settings (locale, zone, chronology, offset parsing, pivot and default year) as
 * fields; joda-time's DateTimeFormatter prints and parses with them.
 */
public class DateFormatter {
    public final DateTimePrinter printer;
    public final DateTimeParser parser;
    public final Locale locale;
    public final boolean offsetParsed;
    public final Chronology chronology;
    public final DateTimeZone zone;
    public final Integer pivotYear;
    public final int defaultYear;

    public DateFormatter(DateTimePrinter printer, DateTimeParser parser, Locale locale, boolean offsetParsed,
                         Chronology chronology, DateTimeZone zone, Integer pivotYear, int defaultYear) {
        this.printer = printer;
        this.parser = parser;
        this.locale = locale;
        this.offsetParsed = offsetParsed;
        this.chronology = chronology;
        this.zone = zone;
        this.pivotYear = pivotYear;
        this.defaultYear = defaultYear;
    }

    DateFormatter(org.joda.time.format.DateTimeFormatter f) {
        this(f.getPrinter(), f.getParser(), f.getLocale(), f.isOffsetParsed(),
                f.getChronology() == null ? null : CalendarSystem.of(f.getChronology()),
                f.getZone(), f.getPivotYear(), f.getDefaultYear());
    }

    org.joda.time.format.DateTimeFormatter toJoda() {
        org.joda.time.format.DateTimeFormatter f = new org.joda.time.format.DateTimeFormatter(printer, parser)
                .withLocale(locale).withZone(zone).withPivotYear(pivotYear).withDefaultYear(defaultYear);
        if (chronology != null) {
            f = f.withChronology(CalendarSystem.joda(chronology));
        }
        return offsetParsed ? f.withOffsetParsed() : f;
    }

    public DateFormatter withLocale(Locale newLocale) {
        return new DateFormatter(printer, parser, newLocale, offsetParsed, chronology, zone, pivotYear, defaultYear);
    }

    public DateFormatter withZone(DateTimeZone newZone) {
        return new DateFormatter(printer, parser, locale, false, chronology, newZone, pivotYear, defaultYear);
    }

    public String format(ReadableInstant instant) {
        return toJoda().print(new org.joda.time.DateTime(instant.getMillis(), CalendarSystem.joda(instant.getChronology())));
    }

    public String format(ReadablePartial partial) {
        return toJoda().print(partial);
    }

    public String format(long millis) {
        return toJoda().print(millis);
    }

    public String format(Date date) {
        return format(date.getTime());
    }

    public LocalDateTimeValue parse(String text) {
        return new LocalDateTimeValue(toJoda().parseLocalDateTime(text));
    }

    public DateTimeValue parseDateTime(String text) {
        org.joda.time.DateTime parsed = toJoda().parseDateTime(text);
        return new DateTimeValue(parsed.getMillis(), CalendarSystem.of(parsed.getChronology()));
    }
}
