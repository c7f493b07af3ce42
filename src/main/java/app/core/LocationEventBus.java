package app.core;

import de.greenrobot.event.EventBus;
import android.location.Location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subscribes to a posted {@link LocationEvent} to notify registered listeners about
 * the location event.
 */
public enum LocationEventBus {

  INSTANCE;

  private static final Logger log = LoggerFactory.getLogger(LocationEventBus.class
      .getSimpleName());

  /**
   * Copy-on-write lets listeners be added or removed during delivery without a
   * ConcurrentModificationException. Duplicates are kept.
   */
  private final List<LocationListener2> listeners = new CopyOnWriteArrayList<>();

  public final void addListener(final LocationListener2 listener) {
    listeners.add(listener);
  }

  public final void removeListener(final LocationListener2 listener) {
    listeners.remove(listener);
  }

  /**
   * Until register() is called, no posted LocationEvent reaches the listeners.
   */
  public final void register() {
    log.info("Register for location events.");
    EventBus.getDefault().register(this);
  }

  public final void unregister() {
    log.info("Unregister from location events.");
    EventBus.getDefault().unregister(this);
  }

  /**
   * Call listeners in background thread.
   *
   * @param event Event that was send.
   */
  public final void onEventBackgroundThread(final LocationEvent event) {
    log.trace("Notify changed {}, notify listener...", event);
    // Listeners are called in registration order on the delivering background thread.
    for (LocationListener2 listener : listeners) {
      listener.onLocationChanged(event.getLocation());
    }
    log.info("Release wake lock.");
    // The wake lock is released only after every listener has returned.
    event.release();
  }

  public interface LocationListener2 {

    void onLocationChanged(Location location);

  }

}
