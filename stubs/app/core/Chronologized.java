package app.core;

/**
 * Replaces the date-time interface of the joda-time copy that the app's build inlined: an instant
 * that can be had as a DateTimeValue.
 */
public interface Chronologized extends ReadableInstant {
    DateTimeValue getCalendar();
}
