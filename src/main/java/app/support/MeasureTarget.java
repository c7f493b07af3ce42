package app.support;

/**
 * What a @Measured method measures (app.core.Measured.target). Nothing in the app names a value.
 */
public enum MeasureTarget {
}
