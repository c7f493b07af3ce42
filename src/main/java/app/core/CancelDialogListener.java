/*
 * Answers the cancelled-package dialog by telling the presenter the cancellation is confirmed,
 * whatever button or values come back.
 */
package app.core;

import android.os.Bundle;

class CancelDialogListener implements ResultListener {

    final OrderSelectionActivity activity;

    CancelDialogListener(OrderSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int buttonId, Bundle values) {
        ((OrderSelectionView) activity.presenter).onCancelConfirmed();
    }

}
