/*
 * Named event that carries an optional Android Location; timer events are created without one, so
 * the location may be null.
 */
package app.core;

import android.location.Location;

public class LocationEvent2 extends Event2 {
    private Location location;

    public LocationEvent2(String name) {
        super(name);
    }

    public Location getLocation() {
        return location;
    }

    public LocationEvent2 setLocation(Location location) {
        this.location = location;
        return this;
    }
}
