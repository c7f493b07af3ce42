/*
 * Click handler for the add-status button wired in LoadingEquipmentBaseActivity.initViews; it
 * refocuses the screen's input, then calls the presenter's hideKeyboard.
 */
package app.core;

import android.view.View;

class AddStatusClickListener extends ThrottledClickListener {
    final LoadingEquipmentBaseActivity activity;

    AddStatusClickListener(LoadingEquipmentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.refocusInput();

        activity.presenter.hideKeyboard();
    }
}
