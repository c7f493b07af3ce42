package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

/**
 * Panel of the stop screens that shows the last scanned barcode; it slides in and out with the
 * animations the screen sets, or goes at once after the user swiped it away.
 */
public class ScannedBarcodeLayout extends ViewFlipper {
    public ScannedBarcodeLayout(Context context) {
        super(context);
    }

    public ScannedBarcodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibility(visibility, true);
    }

    public void setVisibility(int visibility, boolean animated) {
        Animation animation = visibility == VISIBLE ? getInAnimation() : getOutAnimation();
        if (animated && animation != null && visibility != getVisibility()) {
            startAnimation(animation);
        }
        super.setVisibility(visibility);
    }
}
