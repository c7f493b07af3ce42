package app.core;

/**
 * The tour state that the geofence reports on entering a state: 1 inside the fence around the
 * organisation unit, 3 outside it. The session keeps the code.
 */
public class TourState {
    private final Integer code;

    public TourState(int code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
