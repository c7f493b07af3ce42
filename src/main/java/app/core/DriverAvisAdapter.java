/*
 * Location exporter that passes every batch of readings straight to BatteryLocationSender,
 * together with the context given at construction.
 */
package app.core;

import android.content.Context;

import java.util.List;

public class DriverAvisAdapter extends LocationExporter {

    private final Context context;

    public DriverAvisAdapter(Context context) {
        super(DriverAvisAdapter.class);
        this.context = context;
    }

    @Override
    public void exportLocations(List<Reading> locations) {
        BatteryLocationSender.sendLocations(locations, context);
    }

}
