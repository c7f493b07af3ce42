package app.core;

import android.location.Location;

public class LocationEvent {

  private Location location;

  private TimedWakeLock callback;

  public Location getLocation() {
    return location;
  }

  public LocationEvent setLocation(Location location) {
    this.location = location;
    return this;
  }

  public LocationEvent setCallback(final TimedWakeLock callback) {
    this.callback = callback;
    return this;
  }

  /**
   * Does nothing when no callback was set, so calling it is always allowed.
   */
  public void release() {
    if (callback != null) {
      callback.release();
    }
  }

  @Override
  public String toString() {
    // Requires a location to be set; with none, formatting throws a NullPointerException.
    return String.format("%s {Location=%f, %f}", getClass().getSimpleName(),
        location.getLatitude(), location.getLongitude());
  }
}
