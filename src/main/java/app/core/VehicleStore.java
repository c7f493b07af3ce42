/*
 * Stores, loads and clears vehicle parameters and a driver name, and reports whether each write
 * succeeded as a boolean.
 */
package app.core;

public interface VehicleStore {
    CheckParams loadVehicleInfo();
    boolean saveVehicleInfo(CheckParams params);
    boolean clearVehicleInfo();
    String loadDriverName();
    boolean saveDriverName(String driverName);
}
