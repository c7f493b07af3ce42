package app.core;

import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Replaces the formatter factory of the joda-time copy that the app's build inlined: formatters for
 * a pattern, the pattern of a locale's style, and ISO date-times, from joda-time.
 */
public final class DateFormats {
    private DateFormats() {
    }

    public static DateFormatter forPattern(String pattern) {
        return new DateFormatter(DateTimeFormat.forPattern(pattern));
    }

    /** The pattern for a two-letter style (S short, M medium, L long, F full, - none) in a locale. */
    public static String localizedPattern(String style, Locale locale) {
        return DateTimeFormat.patternForStyle(style, locale);
    }

    public static DateFormatter isoDateTimeFormat() {
        return new DateFormatter(ISODateTimeFormat.dateTime());
    }
}
