/*
 * Opens the unload screen's customer context list dialog, offering SwapBodyUnloadActivity.actions
 * and routing a selection through CustomerContextCallback.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;

class CustomerContextClick extends ThrottledClickListener {
    CustomerContextClick(final SwapBodyUnloadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClicked(final View v) {
        // The callback keeps this handler so it can reach the activity's presenter when the dialog
        // returns.
        activity.showListDialog(
            activity.getContext().getResources().getString(R.string.swapbody_customer_context_title),
            SwapBodyUnloadActivity.actions,
            new CustomerContextCallback(this),
            new ScanResultCallback()
        );
    }

    final SwapBodyUnloadActivity activity;
}
