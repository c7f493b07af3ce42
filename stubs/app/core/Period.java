package app.core;

/**
 * Replaces the period class of the joda-time copy that the app's build inlined: a length of time in
 * hours, minutes, seconds and so on, held by a joda-time Period. b() is the lead before a stop's
 * end from which the stop counts as time-critical.
 */
public final class Period {
    public static final Period ZERO = new Period(org.joda.time.Period.ZERO);

    private static final Period CRITICAL_LEAD = new Period(org.joda.time.Period.minutes(30));

    private final org.joda.time.Period joda;

    private Period(org.joda.time.Period joda) {
        this.joda = joda;
    }

    public Period(long millis) {
        this(new org.joda.time.Period(millis));
    }

    public Period(ReadableInstant start, ReadableInstant end) {
        this(new org.joda.time.Period(start.getMillis(), end.getMillis()));
    }

    public Period(LocalDateTimeValue start, LocalDateTimeValue end) {
        this(new org.joda.time.Period(start, end));
    }

    public static Period b() {
        return CRITICAL_LEAD;
    }

    org.joda.time.Period toJoda() {
        return joda;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Period && ((Period) other).joda.equals(joda);
    }

    @Override
    public int hashCode() {
        return joda.hashCode();
    }

    @Override
    public String toString() {
        return joda.toString();
    }
}
