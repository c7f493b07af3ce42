/*
 * Write-only Property: get always returns null, while set rounds the PointF into the State's
 * integer x and y, counts the write, and calls finish when the count reaches total.
 */
package app.core;

import android.graphics.PointF;
import android.util.Property;

final class PointTargetProperty extends Property {
    PointTargetProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public final Object get(Object state) {
        return null;
    }

    @Override
    public final void set(Object state, Object value) {
        PointAnimator.State location = (PointAnimator.State) state;
        PointF point = (PointF) value;
        location.x = Math.round(point.x);
        location.y = Math.round(point.y);
        ++location.count;
        if (location.count == location.total) {
            location.finish();
        }

    }
}
