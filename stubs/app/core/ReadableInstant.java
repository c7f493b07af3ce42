package app.core;

/**
 * Replaces the instant interface of the joda-time copy that the app's build inlined: a point on the
 * time line in milliseconds from 1970-01-01T00:00Z, with the chronology it is read in.
 */
public interface ReadableInstant {
    long getMillis();

    Chronology getChronology();
}
