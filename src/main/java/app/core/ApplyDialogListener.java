/*
 * Hands the stored dialog event to the presenter's retryWithStatus when the apply-failure dialog
 * returns, ignoring the pressed button and any values.
 */
package app.core;

import android.os.Bundle;

class ApplyDialogListener implements ResultListener {

    final OrderSelectionActivity activity;
    final DialogEvent event;

    ApplyDialogListener(OrderSelectionActivity activity, DialogEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onResult(int buttonId, Bundle values) {
        ((OrderSelectionView) activity.presenter).retryWithStatus(event);
    }

}
