package app.core;

/**
 * Beschreibt die möglichen Ergebnisse der Zeitsynchronisation
 */
public enum SyncResult
{
    /**
     * OK_NO_CHANGE also covers answers ignored because they fall within tolerance.
     */
    OK_TIME_CHANGED,
    OK_NO_CHANGE,
    INTERNAL_ERROR
}
