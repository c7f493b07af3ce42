/*
 * Click handler for the into-the-truck add button; it refocuses the screen's input, then calls the
 * presenter's showRetry.
 */
package app.core;

import android.view.View;

class IntoTheTruckAddListener implements View.OnClickListener {

    final LoadingEquipmentBaseActivity activity;

    IntoTheTruckAddListener(LoadingEquipmentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refocusInput();

        activity.presenter.showRetry();
    }
}
