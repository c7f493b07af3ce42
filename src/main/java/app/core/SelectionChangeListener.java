/*
 * Swipe-dismiss callback that allows every dismissal. On dismiss it hides the activity's scanned
 * barcode layout through its two-argument setVisibility, passing false.
 */
package app.core;

import android.view.View;

class SelectionChangeListener implements SwipeDismissTouchListener.Callback {

    final StopProcessActivity presenter;

    SelectionChangeListener(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }

    @Override
    public void onDismiss(View view, Object token) {
        presenter.scannedBarcodeLayout.setVisibility(View.GONE, false);
    }
}
