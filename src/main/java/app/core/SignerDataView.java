/*
 * View contract that adds label injection and a bitmap for a given orientation to ScanView2.
 */
package app.core;

import android.graphics.Bitmap;

public interface SignerDataView extends ScanView2 {
    void setLabels(ResourceLabels labels);

    Bitmap getBitmap(int orientation);
}
