/*
 * Opens the truck card's action list. A bound card (state 0) is titled with its shown swap body
 * id, and an empty card uses a fixed menu entry string. OverviewActionFactory builds the matching
 * actions, and the chosen index goes to OverviewCallback.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;

class TruckContextMenuClickListener extends ThrottledClickListener {
    final SwapBodyOverviewActivity activity;

    TruckContextMenuClickListener(SwapBodyOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View anchorView) {
        String title = this.activity.truckViews.state == 0 ? this.activity.truckViews.swapBodyIdText.getText().toString() : this.activity.getContext().getResources().getString(R.string.swapbodytracking_menu_entry);
        this.activity.showListDialog(title, new OverviewActionFactory().createActions(this.activity.truckViews.state == 0), new OverviewCallback(this), new ScanResultCallback());
    }
}
