/*
 * Groups the vehicle check store, the persistence API and the configuration paths.
 */
package app.core;

public interface VehicleCheckModule {
    VehicleStore getStore();
    VehicleCheckApi getApi();
    ConfigPaths getConfig();
}
