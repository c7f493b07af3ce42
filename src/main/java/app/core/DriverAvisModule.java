/*
 * Time and distance tracker, tagged with its own class, whose readings are exported through a
 * DriverAvisAdapter built on the tracker's context.
 */
package app.core;

import android.content.Context;

public class DriverAvisModule extends TimeDistanceTracker {

    public DriverAvisModule(Context context) {
        super(DriverAvisModule.class,context);
    }

    @Override
    protected LocationExporter createExporter() {
        return new DriverAvisAdapter(context);
    }

}
