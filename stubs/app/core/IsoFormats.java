package app.core;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Replaces the ISO formatter holder of the joda-time copy that the app's build inlined: iso parses
 * the ISO-8601 date-time forms, with joda-time's parser.
 */
public enum IsoFormats {
    iso;

    private final DateFormatter formatter = new DateFormatter(ISODateTimeFormat.dateTimeParser());

    public DateFormatter getFormatter() {
        return formatter;
    }
}
