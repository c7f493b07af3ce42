/*
 * Swipe callback that allows every dismissal and, on dismiss, hides the host's scanned barcode
 * layout.
 */
package app.core;

import android.view.View;

class FilterDismissListener implements SwipeDismissTouchListener.Callback {
	final StopDetailActivity host;

	FilterDismissListener(StopDetailActivity host) {
		this.host = host;
	}

	public boolean canDismiss(Object token) {
		return true;
	}

	public void onDismiss(View view, Object token) {
		this.host.scannedBarcodeLayout.setVisibility(View.GONE, false);
	}
}
