/*
 * Persists vehicle parameters and the driver name in two private SharedPreferences files,
 * vehicle_data and driver_name. Each method opens its file on demand, and a load falls back to an
 * empty string for any missing key. Every write uses a synchronous commit whose boolean is
 * returned, and a failure is logged as an error.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VehicleDataStore implements VehicleStore {
    final private Logger LOG = LoggerFactory.getLogger(VehicleCheckComponents.class.getName());
    private final Context context;

    public VehicleDataStore(Context context) {
        this.context = context;
    }

    @Override
    public CheckParams loadVehicleInfo() {
        SharedPreferences SP = context.getSharedPreferences("vehicle_data", Context.MODE_PRIVATE);
        // Each CheckParams field has its own key, and saveVehicleInfo writes the same four keys
        // with the same pairing. A save followed by a load therefore returns the values unchanged.
        CheckParams data = new CheckParams()
                .setVin(SP.getString("DRIVER_NAME", ""))
                .setRegistration(SP.getString("LICENSE_PLATE", ""))
                .setMileage(SP.getString("VEHICLE_TYPE", ""))
                .setDriverId(SP.getString("VEHICLE_DISPLAY", ""));

        return data;
    }

    @Override
    public boolean saveVehicleInfo(CheckParams data) {
        SharedPreferences SP = context.getSharedPreferences("vehicle_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = SP.edit();

        // Passing null to putString removes that key, so the next load returns an empty string for
        // that field.
        editor.putString("DRIVER_NAME", data.getVin());
        editor.putString("LICENSE_PLATE", data.getRegistration());
        editor.putString("VEHICLE_TYPE", data.getMileage());
        editor.putString("VEHICLE_DISPLAY", data.getDriverId());

        // commit writes synchronously and returns false when the write fails; nothing is retried.
        if (editor.commit()) {
            return true;
        } else {
            LOG.error("Failed to save vehicle data!");
            return false;
        }
    }

    @Override
    public boolean clearVehicleInfo() {
        SharedPreferences SP = context.getSharedPreferences("vehicle_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = SP.edit();
        // clear removes every key in vehicle_data, not only the four vehicle keys; the driver name
        // lives in a separate file and is kept.
        editor.clear();
        if (editor.commit()) {
            return true;
        } else {
            LOG.error("Failed to clear cargo hold preferences!");
            return false;
        }
    }

    @Override
    public String loadDriverName() {
        // The driver_name file is separate from vehicle_data, so clearVehicleInfo never touches
        // it.
        SharedPreferences SP = context.getSharedPreferences("driver_name", Context.MODE_PRIVATE);
        return SP.getString("DRIVER_NAME", "");
    }

    @Override
    public boolean saveDriverName(String driverName) {
        SharedPreferences SP = context.getSharedPreferences("driver_name", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = SP.edit();

        editor.putString("DRIVER_NAME", driverName);
        if (editor.commit()) {
            return true;
        } else {
            LOG.error("Failed to save driver name!");
            return false;
        }
    }
}
