/*
 * Status and optional depot position from one masterdata request, built with chained setters.
 */
package app.core;

public class MasterdataResult {

    private MasterdataLoader.MasterdataStatus status;

    /**
     * Null when the response had no coordinates, or whenever the request failed.
     */
    private GpsPosition location;

    public MasterdataLoader.MasterdataStatus getStatus() {
        return status;
    }

    public MasterdataResult setStatus(final MasterdataLoader.MasterdataStatus status) {
        this.status = status;
        return this;
    }

    public GpsPosition getLocation() {
        return location;
    }

    public MasterdataResult setLocation(final GpsPosition location) {
        this.location = location;
        return this;
    }
}
