package app.core;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.DurationField;
import org.joda.time.ReadablePartial;
import org.joda.time.ReadablePeriod;
import org.joda.time.chrono.ISOChronology;

/**
 * Replaces the ISO chronology of the joda-time copy that the app's build inlined: the existing
 * Chronology's members are answered by joda-time's ISOChronology in the same zone. One instance
 * per zone, so chronologies and zones compare by reference as the callers expect.
 */
public final class CalendarSystem extends Chronology {

    private static final Map<DateTimeZone, CalendarSystem> BY_ZONE = new ConcurrentHashMap<>();

    final org.joda.time.Chronology joda;

    private CalendarSystem(org.joda.time.Chronology joda) {
        this.joda = joda;
    }

    public static CalendarSystem getInstance(DateTimeZone zone) {
        DateTimeZone z = zone == null ? DateTimeZone.getDefault() : zone;
        return BY_ZONE.computeIfAbsent(z, k -> new CalendarSystem(ISOChronology.getInstance(k)));
    }

    public static CalendarSystem getInstance() {
        return getInstance(DateTimeZone.getDefault());
    }

    public static CalendarSystem getInstanceUTC() {
        return getInstance(DateTimeZone.UTC);
    }

    /** The joda-time chronology behind a chronology, ISO in the default zone for null. */
    static org.joda.time.Chronology joda(Chronology chronology) {
        return chronology == null ? ISOChronology.getInstance() : getInstance(chronology.b()).joda;
    }

    static CalendarSystem of(org.joda.time.Chronology chronology) {
        return getInstance(chronology.getZone());
    }

    private static DateTimeField f(org.joda.time.DateTimeField field) {
        return new Field(field);
    }

    @Override public DateTimeField A() { return f(joda.millisOfSecond()); }
    @Override public DateTimeField B() { return f(joda.monthOfYear()); }
    @Override public DurationField C() { return joda.millis(); }
    @Override public DateTimeField D() { return f(joda.millisOfDay()); }
    @Override public DurationField E() { return joda.seconds(); }
    @Override public DateTimeField F() { return f(joda.year()); }
    @Override public DateTimeField G() { return f(joda.secondOfMinute()); }
    @Override public DateTimeField H() { return f(joda.secondOfDay()); }
    @Override public DateTimeField I() { return f(joda.minuteOfDay()); }
    @Override public DurationField J() { return joda.minutes(); }
    @Override public DateTimeField M() { return f(joda.clockhourOfDay()); }
    @Override public Chronology a() { return getInstanceUTC(); }
    @Override public Chronology a(DateTimeZone tz) { return getInstance(tz); }
    @Override public int[] a(ReadablePartial fields, long instant) { return joda.get(fields, instant); }
    @Override public long b(Period period, long instant) { return joda.add(period.toJoda(), instant, 1); }
    @Override public DateTimeZone b() { return joda.getZone(); }
    @Override public int[] b(ReadablePeriod duration, long startInstant, long endInstant) {
        return joda.get(duration, startInstant, endInstant);
    }
    @Override public long c(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour,
                            int secondOfMinute, int millisOfSecond) {
        return joda.getDateTimeMillis(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond);
    }
    @Override public long c(long instant, long value) { return joda.add(instant, value, 1); }
    @Override public DateTimeField c() { return f(joda.hourOfHalfday()); }
    @Override public DateTimeField d() { return f(joda.clockhourOfHalfday()); }
    @Override public long e(int year, int monthOfYear, int dayOfMonth, int millisOfDay) {
        return joda.getDateTimeMillis(year, monthOfYear, dayOfMonth, millisOfDay);
    }
    @Override public long e(long instant, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond) {
        return joda.getDateTimeMillis(instant, hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond);
    }
    @Override public long e(ReadablePartial fields, long instant) { return joda.set(fields, instant); }
    @Override public DurationField e() { return joda.hours(); }
    @Override public DateTimeField f() { return f(joda.halfdayOfDay()); }
    @Override public DateTimeField g() { return f(joda.dayOfWeek()); }
    @Override public DurationField h() { return joda.halfdays(); }
    @Override public DateTimeField i() { return f(joda.minuteOfHour()); }
    @Override public DurationField j() { return joda.days(); }
    @Override public DurationField k() { return joda.weeks(); }
    @Override public DateTimeField l() { return f(joda.dayOfYear()); }
    @Override public DurationField m() { return joda.weekyears(); }
    @Override public DateTimeField n() { return f(joda.weekOfWeekyear()); }
    @Override public DateTimeField o() { return f(joda.hourOfDay()); }
    @Override public DateTimeField p() { return f(joda.weekyear()); }
    @Override public DateTimeField q() { return f(joda.weekyearOfCentury()); }
    @Override public DateTimeField r() { return f(joda.yearOfEra()); }
    @Override public DurationField s() { return joda.months(); }
    @Override public DateTimeField t() { return f(joda.yearOfCentury()); }
    @Override public String toString() { return joda.toString(); }
    @Override public DateTimeField u() { return f(joda.centuryOfEra()); }
    @Override public DateTimeField v() { return f(joda.era()); }
    @Override public DurationField w() { return joda.years(); }
    @Override public DurationField x() { return joda.centuries(); }
    @Override public DateTimeField y() { return f(joda.dayOfMonth()); }
    @Override public DurationField z() { return joda.eras(); }

    /** One field of the chronology, answered by the joda-time field. */
    static final class Field extends DateTimeField {
        private final org.joda.time.DateTimeField field;

        Field(org.joda.time.DateTimeField field) {
            this.field = field;
        }

        @Override public int a(long instant) { return field.get(instant); }
        @Override public String a(long instant, Locale locale) { return field.getAsText(instant, locale); }
        @Override public String a(ReadablePartial partial, Locale locale) { return field.getAsText(partial, partial.get(field.getType()), locale); }
        @Override public DateTimeFieldType a() { return field.getType(); }
        @Override public int b(long instant, long other) { return field.getDifference(instant, other); }
        @Override public int b(Locale locale) { return field.getMaximumTextLength(locale); }
        @Override public long b(long instant) { return field.roundFloor(instant); }
        @Override public long b(long instant, String text, Locale locale) { return field.set(instant, text, locale); }
        @Override public String b(ReadablePartial partial, Locale locale) { return field.getAsShortText(partial, partial.get(field.getType()), locale); }
        @Override public boolean b() { return field.isSupported(); }
        @Override public String c() { return field.getName(); }
        @Override public String c(long instant, Locale locale) { return field.getAsShortText(instant, locale); }
        @Override public boolean c(long instant) { return field.isLeap(instant); }
        @Override public int d(long instant) { return field.getMaximumValue(instant); }
        @Override public long d(long instant, int value) { return field.set(instant, value); }
        @Override public long d(long instant, long value) { return field.add(instant, value); }
        @Override public String d(int value, Locale locale) { return field.getAsText(value, locale); }
        @Override public DurationField d() { return field.getDurationField(); }
        @Override public long e(long instant) { return field.roundCeiling(instant); }
        @Override public long e(long instant, int value) { return field.add(instant, value); }
        @Override public long e(long instant, long value) { return field.getDifferenceAsLong(instant, value); }
        @Override public String e(int value, Locale locale) { return field.getAsShortText(value, locale); }
        @Override public DurationField e() { return field.getRangeDurationField(); }
        @Override public int g() { return field.getMinimumValue(); }
        @Override public long h(long instant) { return field.remainder(instant); }
        @Override public DurationField h() { return field.getLeapDurationField(); }
        @Override public int i() { return field.getMaximumValue(); }
    }
}
