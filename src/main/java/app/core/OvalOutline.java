/*
 * Gives the circular border drawable an oval outline filling its current bounds, refilling one
 * reused rect on each call.
 */
package app.core;

import android.graphics.Outline;
import android.graphics.Rect;
import android.support.design.widget.CircularBorderDrawable;

final class OvalOutline extends CircularBorderDrawable {
    private final Rect boundsRect = new Rect();

    @Override
    public final void getOutline(Outline outline) {
        copyBounds(boundsRect);
        outline.setOval(boundsRect);
    }
}
