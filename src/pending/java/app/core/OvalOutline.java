package app.core;

import android.graphics.Outline;

final class OvalOutline extends BorderDrawable {

    @Override
    public final void getOutline(Outline outline) {
        // Bounds are copied on every call, so the oval always follows the drawable's current
        // bounds.
        copyBounds(boundsRect);
        outline.setOval(boundsRect);
    }
}
