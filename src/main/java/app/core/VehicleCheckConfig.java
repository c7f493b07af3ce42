/*
 * Supplies vehicle check settings: asset paths for the checklist and vehicle type XML files, the
 * driver-name source, an icon mapper, the image directory, and drawable ids for damage-report
 * codes. It also loads the checklist that matches given vehicle parameters. open2 opens the
 * checklist asset and lets ChecklistXmlParser keep the first checklist that a VehicleCheckFilter
 * built from those parameters accepts.
 */
package app.core;

import kam.android.ids.R;
import java.io.File;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VehicleCheckConfig implements AppStorage {

    final protected Logger LOG = LoggerFactory.getLogger(VehicleCheckConfig.class.getName());

    public String getChecklistPath() {
        return "configuration/vehiclecheck/vehiclecheck.xml";
    }

    public String getVehicleTypesPath() {
        return "configuration/vehiclecheck/vehicletypes.xml";
    }

    @Override
    public DriverNameSource getCache() {
        return DriverNameSource.LastEnteredDriverName;
    }

    @Override
    public StatusIconProvider getConfig() {
        // A new mapper is created on each call.
        return new StatusIconMapper();
    }

    @Override
    public File getDir() {
        return VehicleCheckDir.getDir();
    }

    @Override
    public int getCode(final String code) {
        // An unknown code returns -1, and so does null, because equals is called on the literal.
        int resourceId = -1;
        if ("vehiclecheck.damagereport.truck_left".equals(code)) {
            resourceId = R.drawable.img_vehiclecheck_truck_left;
        } else if ("vehiclecheck.damagereport.truck_right".equals(code)) {
            resourceId = R.drawable.img_vehiclecheck_truck_right;
        } else if ("vehiclecheck.damagereport.truck_width".equals(code)) {
            resourceId = R.drawable.img_vehiclecheck_truck_width;
        } else if ("vehiclecheck.damagereport.car_left".equals(code)) {
            resourceId = R.drawable.img_vehiclecheck_car_left;
        } else if ("vehiclecheck.damagereport.car_right".equals(code)) {
            resourceId = R.drawable.img_vehiclecheck_car_right;
        } else if ("vehiclecheck.damagereport.car_width".equals(code)) {
            resourceId = R.drawable.img_vehiclecheck_car_width;
        }
        return resourceId;
    }

    @Override
    public Inspection open2(CheckParams params) {
        final VehicleCheckFilter filter = new VehicleCheckFilter(params);
        // try-with-resources closes the asset stream whether parsing returns or throws.
        try (InputStream stream = CadisApplication.getAppContext()
                .getAssets()
                .open(new VehicleCheckConfig().getChecklistPath())) {
            return new ChecklistXmlParser().parseChecklist(stream, filter);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
