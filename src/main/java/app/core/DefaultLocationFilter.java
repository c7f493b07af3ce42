package app.core;

import android.location.Location;

/**
 * The components' default location filter: every fix that arrives is taken.
 */
public class DefaultLocationFilter implements LocationFilter {

  @Override
  public boolean accept(Location location) {
    return location != null;
  }
}
