/*
 * Any click on the view it is attached to calls the presenter's onUnloadClicked. In this activity
 * it is attached to the trailer card's body.
 */
package app.core;

import android.view.View;

class TruckCardClickListener implements View.OnClickListener {
    final SwapBodyOverviewActivity activity;

    TruckCardClickListener(SwapBodyOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((SwapbodyPresenter) this.activity.presenter).onUnloadClicked();
    }
}
