/*
 * Named event that carries an arbitrary payload object; the geofence state machine puts a
 * GpsPosition in it.
 */
package app.core;

public class GeofenceEvent extends Event2 {

    static final String LOCATION_CHANGED = "LOCATION_CHANGED";

    private Object payload;

    public GeofenceEvent(String name) {
        super(name);
    }

    public Object getPayload() {
        return payload;
    }

    public GeofenceEvent setPayload(Object payload) {
        this.payload = payload;
        return this;
    }
}
