/*
 * Pre-draw listener that follows the floating action button's rotation. On each pre-draw pass it
 * compares the view's rotation with the value cached in the owner. Only when the rotation has
 * changed does it update the cache, adjust the layer type on KitKat, and turn the shadow and
 * border drawables by the opposite angle.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * An implementation of {@link ViewTreeObserver.OnPreDrawListener} to listen for changes to {@link FloatingActionButtonImpl#fab}'s
 * rotation.
 */
public final class RotationWatcher implements ViewTreeObserver.OnPreDrawListener
{
    final FloatingActionButtonImpl owner;

    public RotationWatcher(FloatingActionButtonImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean onPreDraw()
    {
        final FloatingActionButtonImpl owner = this.owner;
        final float currentRotation = owner.fab.getRotation();
        if (owner.rotation != currentRotation) {
            owner.rotation = currentRotation;
            // Only on KitKat: a rotation that is not a multiple of 90 degrees gets a software
            // layer, and any other rotation gets no layer. The layer type is set only when it
            // differs. Example: 45 gives 45 % 90 = 45, so software; 180 gives 0, so none.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                if (owner.rotation % 90 != 0f) {
                    if (owner.fab.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                        owner.fab.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                } else {
                    if (owner.fab.getLayerType() != View.LAYER_TYPE_NONE) {
                        owner.fab.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }
            }
            if (owner.shadowDrawableWrapper != null) {
                // The drawables get the negated angle, for example -45 for 45, and are invalidated
                // only when their stored value changes.
                final float shadowRotation = -owner.rotation;
                if (owner.shadowDrawableWrapper.rotation != shadowRotation) {
                    owner.shadowDrawableWrapper.rotation = shadowRotation;
                    owner.shadowDrawableWrapper.invalidateSelf();
                }
            }
            if (owner.borderDrawable != null) {
                final float borderRotation = -owner.rotation;
                if (borderRotation != owner.borderDrawable.rotation) {
                    owner.borderDrawable.rotation = borderRotation;
                    owner.borderDrawable.invalidateSelf();
                }
            }
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
