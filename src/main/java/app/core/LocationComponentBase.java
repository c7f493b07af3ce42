package app.core;

import android.app.Application;

/**
 * Base class to apply common structure for component implementations.
 */
public class LocationComponentBase implements LocationComponent {

  protected final Application application;
  protected final AppVisibilityRegistry registry;

  protected LocationTracker2 provider;

  protected LocationComponentBase(final Application application) {
    this.application = application;
    this.registry = new AppVisibilityMonitor(application);
  }

  /**
   * Returns whatever instance is registered for LocationComponent, which need not be this one.
   */
  public static LocationComponent getInstance() {
    return PluginRegistry.INSTANCE.getPlugin(LocationComponent.class);
  }

  @Override
  public LocationStatusProvider getProvider() {
    // Created on the first request; later calls return the same instance.
    if (provider == null) {
      provider = new LocationTracker2(application, registry);
    }
    return provider;
  }

}
