/*
 * Opens the load screen's context list dialog with the shared CONTEXT_ACTIONS entries and routes
 * the chosen entry through LoadContextCallback to the presenter.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;

final class LoadContextClick extends ThrottledClickListener {
    LoadContextClick(final SwapbodyLoadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClicked(final View v) {
        // The dialog title reuses the customer context string resource.
        activity.showListDialog(
            activity.getContext().getResources().getString(R.string.swapbody_customer_context_title),
            SwapbodyLoadActivity.CONTEXT_ACTIONS,
            new LoadContextCallback(this),
            new ScanResultCallback()
        );
    }

    final SwapbodyLoadActivity activity;
}
