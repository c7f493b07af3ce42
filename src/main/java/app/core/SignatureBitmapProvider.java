/*
 * Source of the drawn signature: it reports whether one exists and renders it as a bitmap at a
 * given width.
 */
package app.core;

import android.graphics.Bitmap;

public interface SignatureBitmapProvider extends ScanView2
{
	boolean hasSignature ();
	
	Bitmap renderBitmap (int width);
}
