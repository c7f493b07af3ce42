/*
 * Throttled click handler for the stop description panel that hands the panel's current model to
 * the presenter's showDetails.
 */
package app.core;

import android.view.View;

class DescriptionClickListener2 extends ThrottledClickListener {

    final StopDetailActivity activity;

    DescriptionClickListener2(StopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        ((StopListView)activity.presenter).showDetails(activity.stopDescription.getModel());
    }
}
