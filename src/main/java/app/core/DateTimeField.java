/*
 * Abstract field contract over long millisecond instants: overloads read int values, format text
 * for a Locale or ReadablePartial, parse text, and return related DurationField objects and a
 * DateTimeFieldType. Only b(long, int) has a body.
 */
package app.core;

import java.util.Locale;
import org.joda.time.DurationField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.ReadablePartial;

public abstract class DateTimeField {
    /**
     * Delegates to d(long, int), so a subclass overriding d changes both entry points, while
     * overriding b alone leaves d as it was.
     */
    public long b(long instant, int value) {
        return this.d(instant, value);
    }

    public abstract int a(long instant);

    public abstract String a(long instant, Locale locale);

    public abstract String a(ReadablePartial partial, Locale locale);

    public abstract DateTimeFieldType a();

    public abstract int b(long instant, long other);

    public abstract int b(Locale locale);

    public abstract long b(long instant);

    public abstract long b(long instant, String text, Locale locale);

    public abstract String b(ReadablePartial partial, Locale locale);

    public abstract boolean b();

    public abstract String c();

    public abstract String c(long instant, Locale locale);

    public abstract boolean c(long instant);

    public abstract int d(long instant);

    public abstract long d(long instant, int value);

    public abstract long d(long instant, long value);

    public abstract String d(int value, Locale locale);

    public abstract DurationField d();

    public abstract long e(long instant);

    public abstract long e(long instant, int value);

    public abstract long e(long instant, long value);

    public abstract String e(int value, Locale locale);

    public abstract DurationField e();

    public abstract int g();

    public abstract long h(long instant);

    public abstract DurationField h();

    public abstract int i();
}
