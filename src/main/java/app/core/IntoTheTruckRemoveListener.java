/*
 * Click handler for the into-the-truck remove button; it refocuses the screen's input, then calls
 * the presenter's showDone.
 */
package app.core;

import android.view.View;

class IntoTheTruckRemoveListener implements View.OnClickListener {

    final LoadingEquipmentBaseActivity activity;

    IntoTheTruckRemoveListener(LoadingEquipmentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refocusInput();

        activity.presenter.showDone();
    }
}
