/*
 * Click handler for the out-of-the-truck add button; it refocuses the screen's input, then calls
 * the presenter's finishScanning.
 */
package app.core;

import android.view.View;

class OutOfTheTruckAddListener implements View.OnClickListener {

    final LoadingEquipmentBaseActivity activity;

    OutOfTheTruckAddListener(LoadingEquipmentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refocusInput();

        activity.presenter.finishScanning();
    }
}
