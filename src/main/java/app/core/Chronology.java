/*
 * Declares an abstract calendar contract with no shared state: many no-argument accessors return
 * DateTimeField or DurationField objects, and overloads map between int components and long
 * millisecond instants, take a ReadablePartial or ReadablePeriod with instants and return int
 * arrays, and expose or replace a DateTimeZone. Implementations must supply every member,
 * including toString. DateTimeValue relies on b() and c(long, long) for its zone and addition
 * shortcuts.
 */
package app.core;

import org.joda.time.DateTimeZone;
import org.joda.time.DurationField;
import org.joda.time.ReadablePartial;
import org.joda.time.ReadablePeriod;

public abstract class Chronology {

    public abstract DateTimeField A();

    public abstract DateTimeField B();

    public abstract DurationField C();

    public abstract DateTimeField D();

    public abstract DurationField E();

    public abstract DateTimeField F();

    public abstract DateTimeField G();

    public abstract DateTimeField H();

    public abstract DateTimeField I();

    public abstract DurationField J();

    public abstract DateTimeField M();

    public abstract Chronology a();

    public abstract Chronology a(DateTimeZone tz);

    public abstract int[] a(ReadablePartial fields, long instant);

    public abstract long b(Period period, long millisDuration);

    /**
     * DateTimeValue.withZone compares this result by reference with the requested zone and returns
     * itself when they are the same object.
     */
    public abstract DateTimeZone b();

    public abstract int[] b(ReadablePeriod duration,
                            long startInstant,
                            long endInstant);

    public abstract long c(int year, int monthOfYear, int dayOfMonth, int hourOfDay,
                           int minuteOfHour, int secondOfMinute, int millisOfSecond);

    /**
     * DateTimeValue.plus calls this with its current millis and a nonzero duration in millis, and
     * keeps the same instance when the returned value equals the input.
     */
    public abstract long c(long instant, long value);

    public abstract DateTimeField c();

    public abstract DateTimeField d();

    public abstract long e(int year, int monthOfYear, int dayOfMonth,
                           int millisOfDay);

    public abstract long e(long instant, int hourOfDay, int minuteOfHour,
                           int secondOfMinute, int millisOfSecond);

    public abstract long e(ReadablePartial fields, long instant);

    public abstract DurationField e();

    public abstract DateTimeField f();

    public abstract DateTimeField g();

    public abstract DurationField h();

    public abstract DateTimeField i();

    public abstract DurationField j();

    public abstract DurationField k();

    public abstract DateTimeField l();

    public abstract DurationField m();

    public abstract DateTimeField n();

    public abstract DateTimeField o();

    public abstract DateTimeField p();

    public abstract DateTimeField q();

    public abstract DateTimeField r();

    public abstract DurationField s();

    public abstract DateTimeField t();

    /**
     * Redeclared abstract so each concrete calendar must supply its own text rather than inherit
     * the one from Object.
     */
    @Override
    public abstract String toString();

    public abstract DateTimeField u();

    public abstract DateTimeField v();

    public abstract DurationField w();

    public abstract DurationField x();

    public abstract DateTimeField y();

    public abstract DurationField z();
}
