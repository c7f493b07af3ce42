/*
 * Unchecked exception whose setter stores stop ids and returns this, so one chained expression
 * builds it.
 */
package app.core;

import java.util.List;

public class GeofenceException extends RuntimeException {
    private List<Long> stopIds;

    public GeofenceException(String message) {
        super(message);
    }

    public GeofenceException setStopIds(List<Long> stopIds) {
        this.stopIds = stopIds;
        return this;
    }
}
