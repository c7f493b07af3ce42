/*
 * Startup hook that registers the location pieces with PluginRegistry: itself first, then a
 * LoadingEquipmentViewModelFactory under LocationComponent, a status controller on the shared
 * location provider, a LocationTracker bound to the data store and a new geocoder, and a
 * TourStateTracker.
 */
package app.core;

import android.app.Application;

public class AppInitializer3 extends LocationModule  {

    @Override
    public void init(Application application) {
        PluginRegistry.INSTANCE.addPlugin(this);
        PluginRegistry.INSTANCE.registerPlugin(LocationComponent.class,new LoadingEquipmentViewModelFactory(application));
        PluginRegistry.INSTANCE.addPlugin(new LocationStatusController(LocationComponentBase.getInstance().getProvider()));
        PluginRegistry.INSTANCE.addPlugin(new LocationTracker(StoreHolder2.Instance.getStore(),ComponentHolder2.INSTANCE.getComponent().createGeocoder()));
        PluginRegistry.INSTANCE.addPlugin(new TourStateTracker());

    }

}
