/*
 * Throttled click handler for the description panel's context-menu button; it passes the panel's
 * current model to the presenter's hideDetails.
 */
package app.core;

import android.view.View;

class PackagesButtonListener extends ThrottledClickListener {

    final StopDetailActivity activity;

    PackagesButtonListener(StopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        ((StopListView)activity.presenter).hideDetails(activity.stopDescription.getModel());
    }
}
