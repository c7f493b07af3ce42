/*
 * Factory methods for the date and time formatters used elsewhere. Each fixed-pattern method
 * builds a new formatter with the US locale on every call. buildOffsetDateTimeFormat chains two
 * numeric fields around a ':' separator. dateTimeZoneFormat appends an offset part to a
 * fixed-width year-to-second layout. formatDate prints a value with that layout in UTC.
 */
package app.core;

import java.util.Locale;
import org.joda.time.DateTimeZone;
import org.joda.time.DateTimeFieldType;

public class DateFormats2 {
    public static DateFormatter compactDateTimeFormat() {
        // Locale.US keeps digits and symbols the same whatever the device locale is.
        return DateFormats.forPattern("yyyyMMddHHmmss").withLocale(Locale.US);
    }

    public static DateFormatter compactTimeFormat() {
        return DateFormats.forPattern("HHmm").withLocale(Locale.US);
    }

    public static DateFormatter compactDateFormat() {
        return DateFormats.forPattern("yyyyMMdd").withLocale(Locale.US);
    }

    public static DateFormatter timeFormat() {
        return DateFormats.forPattern("HH:mm").withLocale(Locale.US);
    }

    public static DateFormatter isoDateTimeFormat() {
        return DateFormats.forPattern("yyyy-MM-dd'T'HH:mm:ss").withLocale(Locale.US);
    }

    public static DateFormatter isoDateFormat() {
        return DateFormats.forPattern("yyyy-MM-dd").withLocale(Locale.US);
    }

    public static TimeFormatter buildOffsetDateTimeFormat() {
        TimeFormatBuilder builder = new TimeFormatBuilder();
        // The first field is appended with whatever minPrintedDigits holds before it is set to 2.
        // The order of these lines therefore decides which field gets the two-digit minimum.
        builder.printZeroSetting = 4;
        builder.appendField(4, builder.minPrintedDigits);
        builder.minPrintedDigits = 2;
        TimeFormatBuilder separated = builder.appendSeparator(":", ":", true);
        separated.appendField(5, separated.minPrintedDigits);
        return separated.toFormatter();
    }

    public static DateFormatter dateTimeZoneFormat() {
        // Every field has a fixed width, so the output is 14 digits with no separators: the year
        // takes 4 digits and each other field takes 2.
        DateTimeBuilder builder = new DateTimeBuilder().appendFirstField(DateTimeFieldType.year(), 4, 4).appendField(DateTimeFieldType.monthOfYear(), 2, 2).appendField(DateTimeFieldType.dayOfMonth(), 2, 2).appendField(DateTimeFieldType.hourOfDay(), 2, 2).appendField(DateTimeFieldType.minuteOfHour(), 2, 2).appendField(DateTimeFieldType.secondOfMinute(), 2, 2);
        DateTimeBuilder.OffsetPart offsetPart = new DateTimeBuilder.OffsetPart("Z", "Z", false, 2);
        // the offset part serves as both printer and parser
        builder.formatter = null;
        builder.elementPairs.add(offsetPart);
        builder.elementPairs.add(offsetPart);
        return builder.build();
    }

    public static String formatDate(DateTimeValue date) {
        // A new formatter is built on every call, and the value is converted to UTC before
        // printing.
        return dateTimeZoneFormat().withZone(DateTimeZone.UTC).format(date);
    }
}
