package app.core;

import android.location.Location;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subscribes to location events and stores every location accepted by the filter.
 */
public class LocationTracker implements ServiceMarker, StatusListener,
    LocationEventBus.LocationListener2 {

  private static final Logger log = LoggerFactory.getLogger(LocationTracker.class);

  private final DataStore2.QueueRepository sink;
  private final LocationFilter filter;

  /**
   * Static, so the latest accepted location is shared by all instances and is kept after stopping.
   * It is null until a location passes the filter.
   */
  private static PricingInfo lastLocation;

  public LocationTracker(final DataStore2 store, final LocationFilter filter) {
    this.sink = store.getQueueRepository();
    this.filter = filter;
  }

  public static PricingInfo getLastLocation() {
    return lastLocation;
  }

  /**
   * The bus keeps duplicates, so a repeated 0 without a 1 in between registers this tracker twice.
   */
  @Override
  public void onStatusChanged(@AppStatus int state, boolean isInit) {
    // 0 starts and 1 stops listening for locations.
    switch (state) {
      case 0:
        log.debug("Starting location tracker...");
        LocationEventBus.INSTANCE.addListener(this);
        break;
      case 1:
        log.debug("Stopping location tracker...");
        LocationEventBus.INSTANCE.removeListener(this);
        break;
    }
  }

  @Override
  public void onLocationChanged(Location location) {
    log.trace("New location {}.", location);
    if (filter.accept(location)) {
      PricingInfo newLocation = new PricingInfo();
      // PricingInfo fields hold location data: rate holds the fix time, surcharge the latitude,
      // base fare the longitude.
      newLocation.setRate(new DateTime(location.getTime()));
      newLocation.setSurcharge(location.getLatitude());
      newLocation.setBaseFare(location.getLongitude());
      // Queued before lastLocation is updated, so getLastLocation() only returns a location that
      // was already queued.
      sink.insertItem(newLocation);
      lastLocation = newLocation;
    }
  }
}
