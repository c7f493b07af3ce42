/*
 * Creates a LocationTimeFixer as the location status provider on the first request and returns
 * that same instance on later calls.
 */
package app.core;

import android.app.Application;

public class LoadingEquipmentViewModelFactory extends LocationComponentBase {

    LoadingEquipmentViewModelFactory(Application application) {
        super(application);
    }

    @Override
    public LocationStatusProvider getProvider() {
        if (provider == null) {
            provider = new LocationTimeFixer(application, registry);
        }
        return provider;
    }
}
