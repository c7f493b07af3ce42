package app.core;

/**
 * Reads the session's tour state code (TourState: 1 inside the fence around the organisation unit,
 * 3 outside; the session keeps it as its age).
 */
public final class ProfileUtils {

    private ProfileUtils() {
    }

    /** True when the driver stands at the own organisation unit (inside its fence). */
    public static boolean isSelf(Integer tourState) {
        return tourState != null && tourState == 1;
    }
}
