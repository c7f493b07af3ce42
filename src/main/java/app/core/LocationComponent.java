package app.core;

/**
 * Interface to application component.
 */
public interface LocationComponent extends ServiceMarker {

  /**
   * Returns the provider that starts and stops location listening.
   */
  LocationStatusProvider getProvider();

}
