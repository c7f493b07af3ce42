package app.core;


/**
 * Default implementation for a time/distance tracking configuration.
 */
public class TimeDistanceConfig {
    /**
     * @return Minimal move distance in meters.
     */
    public int getMoveDistance() {
        // A move farther than this from the start location restarts the move-to-halt timer.
        return 30;
    }

    /**
     * @return Interval without a minimal move after which the state changes to in-halt
     */
    public Duration getMoveToHaltInterval() {
        return Duration
                .standardSeconds(30L);
    }

    /**
     * @return Distance from the halt location in meters that changes the state to in-move (default is 40 meters)
     */
    public int getHaltDistance() {
        // This distance must be exceeded from the halt location to switch back to in-move.
        return 40;
    }

    /**
     * @return Interval to export the last location in status in-halt
     */
    public Duration getHaltExportInterval() {
        // A null or non-positive interval schedules no export timer.
        return Duration.standardMinutes(15L);
    }

    /**
     * @return Minimum distance between two exported locations in status in-move (default is 500 meter)
     */
    public int getExportDistance() {
        // Zero or less turns off distance-based export while in move.
        return 500;
    }

    /**
     * @return Interval to export the last location when status is in-move
     */
    public Duration getMoveExportInterval() {
        return Duration.standardMinutes(2L);
    }
}
