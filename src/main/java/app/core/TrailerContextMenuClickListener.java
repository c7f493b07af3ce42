/*
 * Opens the trailer card's action list. A bound card (state 0) is titled with its shown swap body
 * id, and an empty card uses a fixed menu entry string. OverviewActionFactory builds the actions
 * for the bound or empty case, and the chosen index goes to TrailerMenuCallback.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;

class TrailerContextMenuClickListener extends ThrottledClickListener {
    final SwapBodyOverviewActivity activity;

    TrailerContextMenuClickListener(SwapBodyOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View anchorView) {
        String title = this.activity.trailerViews.state == 0 ? this.activity.trailerViews.swapBodyIdText.getText().toString() : this.activity.getContext().getResources().getString(R.string.swapbodytracking_menu_entry);
        this.activity.showListDialog(title, new OverviewActionFactory().createActions(this.activity.trailerViews.state == 0), new TrailerMenuCallback(this), new ScanResultCallback());
    }
}
