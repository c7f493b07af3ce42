/*
 * Creates the module's three collaborators once, in the constructor: a database-backed API, a
 * SharedPreferences store using the given context, and a session-backed config. Every getter
 * returns those same instances.
 */
package app.core;

import android.content.Context;

public class VehicleCheckComponents implements VehicleCheckModule {

    private final VehicleCheckApi api;
    private final ConfigPaths config;
    private final VehicleStore store;

    public VehicleCheckComponents(Context context){
        this.api = new VehicleCheckDataSource();
        this.store = new VehicleDataStore(context);
        this.config = new ConfigurationSource();
    }

    @Override
    public VehicleCheckApi getApi() {
        return api;
    }

    @Override
    public VehicleStore getStore() {
        return store;
    }

    @Override
    public ConfigPaths getConfig() {
        return config;
    }
}
