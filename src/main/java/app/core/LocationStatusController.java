package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controls {@link LocationStatusProvider} by app states.
 */
public class LocationStatusController implements ServiceMarker, StatusListener {

  private static final Logger log = LoggerFactory
      .getLogger(LocationStatusController.class.getName());

  private final LocationStatusProvider provider;

  public LocationStatusController(final LocationStatusProvider provider) {
    this.provider = provider;
  }

  /**
   * Other state values are ignored. isInit has no effect, so a repeated 0 calls start() again.
   */
  @Override
  public void onStatusChanged(@AppStatus final int state, final boolean isInit) {
    // 0 starts and 1 stops the provider.
    switch (state) {
      case 0:
        log.debug("Starting location status provider...");
        provider.start();
        break;
      case 1:
        log.debug("Stopping location status provider...");
        provider.stop();
        break;
    }
  }
}
