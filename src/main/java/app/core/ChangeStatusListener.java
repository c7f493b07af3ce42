/*
 * Passes the pressed button id of the change-confirmation dialog to onStatusChosen, where 0
 * cancels and 1 confirms the change.
 */
package app.core;

import android.os.Bundle;

class ChangeStatusListener implements ResultListener {

    final OrderSelectionActivity activity;

    ChangeStatusListener(OrderSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int buttonId, Bundle values) {
        ((OrderSelectionView) activity.presenter).onStatusChosen(buttonId);
    }

}
