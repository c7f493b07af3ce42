package app.core;

import android.location.Location;

/**
 * LocationTracker stores only locations this filter accepts.
 */
public interface LocationFilter {

  /**
   * Checks if the provided location is acceptable.
   */
  boolean accept(Location location);

}
