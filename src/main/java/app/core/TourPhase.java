/*
 * Two tour phases; parsePhase falls back to TOUR_START whenever the phase text is missing or
 * unknown.
 */
package app.core;

public enum TourPhase {
    TOUR_START,
    TOUR_END;
}
