/*
 * Click handler for the out-of-the-truck remove button; it refocuses the screen's input, then
 * calls the presenter's showWaiting.
 */
package app.core;

import android.view.View;

class OutOfTheTruckRemoveListener implements View.OnClickListener {

    final LoadingEquipmentBaseActivity activity;

    OutOfTheTruckRemoveListener(LoadingEquipmentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refocusInput();

        activity.presenter.showWaiting();
    }
}
