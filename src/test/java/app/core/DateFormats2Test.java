package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.joda.time.DateTimeZone;
import org.junit.Test;

/** An order's date and time fields read, combined, compared and written as the importers do. */
public class DateFormats2Test {

    private static LocalDateTimeValue at(DateValue day, String hhmm) {
        LocalDateTimeValue time = DateFormats2.compactTimeFormat().parse(hhmm);
        return day.toLocalDateTime(new ChronoDateTime(time.localMillis, time.chronology));
    }

    @Test
    public void orderTimesParseCompareAndPrint() {
        LocalDateTimeValue date = DateFormats2.compactDateFormat().parse("20240315");
        DateValue day = new DateValue(date.localMillis, date.chronology);
        LocalDateTimeValue start = at(day, "0930");
        LocalDateTimeValue end = at(day, "1745");

        assertEquals("2024-03-15T09:30:00.000", start.toString());
        assertEquals("17:45", DateFormats2.timeFormat().format(end));
        assertSame(start, PartialBounds.earlierOf(start, end));
        assertSame(end, PartialBounds.laterOf(start, end));
        assertSame(end, PartialBounds.clampBetween(start, null, end));
        assertEquals("8:15", DateFormats2.buildOffsetDateTimeFormat().format(new Period(start, end)));
    }

    @Test
    public void formatDatePrintsTheInstantInUtc() {
        DateTimeValue berlin = DateFormats2.isoDateTimeFormat().withZone(DateTimeZone.forID("Europe/Berlin"))
                .parseDateTime("2024-03-15T09:30:00");
        assertEquals("20240315083000Z", DateFormats2.formatDate(berlin));
        assertEquals("20240315093000", DateFormats2.compactDateTimeFormat().withZone(berlin.getZone()).format(berlin));
    }
}
