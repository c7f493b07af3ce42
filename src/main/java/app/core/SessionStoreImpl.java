/*
 * Implements SessionStore3 on the module's VehicleStore. The params are kept as vehicle info and
 * the token as the driver name. clear calls only clearVehicleInfo.
 */
package app.core;

public class SessionStoreImpl implements SessionStore3 {
    private final VehicleStore store;

    public SessionStoreImpl(VehicleCheckModule environment) {
        this.store = environment.getStore();
    }

    @Override
    public CheckParams getParams() {
        return store.loadVehicleInfo();
    }

    @Override
    public void setParams(CheckParams params) {
        store.saveVehicleInfo(params);
    }

    @Override
    public void setToken(String token) {
        store.saveDriverName(token);
    }

    @Override
    public String getToken() {
        return store.loadDriverName();
    }

    @Override
    public void clear() {
        store.clearVehicleInfo();
    }
}
