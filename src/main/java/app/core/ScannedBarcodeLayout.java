package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Panel of the stop screens that shows the last scanned barcode; it slides in and out with the
 * animations the screen sets.
 */
public class ScannedBarcodeLayout extends ViewFlipper {
    public ScannedBarcodeLayout(Context context) {
        super(context);
    }

    public ScannedBarcodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
