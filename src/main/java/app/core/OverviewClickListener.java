/*
 * Click handler on the overview screen that starts the load flow through the presenter's
 * onLoadClicked.
 */
package app.core;

import android.view.View;

final class OverviewClickListener implements View.OnClickListener {
    OverviewClickListener(final SwapBodyOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((SwapbodyPresenter) activity.presenter).onLoadClicked();
    }

    final SwapBodyOverviewActivity activity;
}
