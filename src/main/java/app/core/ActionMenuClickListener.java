/*
 * Passes a click on the summary screen's context-menu image button to the presenter, together with
 * the summary the activity last received.
 */
package app.core;

import android.view.View;

class ActionMenuClickListener extends ThrottledClickListener {
    final LoadingEquipmentSummaryActivity activity;

    ActionMenuClickListener(LoadingEquipmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.presenter.showSummary(activity.summary);
    }
}
