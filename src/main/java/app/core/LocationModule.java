package app.core;

import android.app.Application;

/**
 * Registers the location components and services.
 */
public class LocationModule implements VoidTaskSupplier, ServiceMarker {

  /**
   * The component must be registered before getInstance() is called for the status controller.
   * Otherwise the controller gets no provider.
   */
  public void init(final Application application) {
    PluginRegistry.INSTANCE.addPlugin(this);
    // Init component.
    PluginRegistry.INSTANCE.registerPlugin(LocationComponent.class,
        new LocationComponentBase(application));
    // Init service.
    PluginRegistry.INSTANCE.addPlugin(
        new LocationStatusController(LocationComponentBase.getInstance().getProvider()));
    PluginRegistry.INSTANCE.addPlugin(new LocationTracker(StoreHolder2.Instance
        .getStore(), ComponentHolder2.INSTANCE.getComponent().createGeocoder()));
    // Init tour state tracker.
    PluginRegistry.INSTANCE.addPlugin(new TourStateTracker());
  }

  @Override
  public Single<Void> createTask() {
    // The seed value 1 is ignored by PermissionRequester; it only triggers the location permission
    // request.
    ScalarSynchronousSingle<Integer> source = new ScalarSynchronousSingle<>(1);
    return ScalarSynchronousSingle.create(new ScalarFlatMap(source, new PermissionRequester(this)));
  }

}
