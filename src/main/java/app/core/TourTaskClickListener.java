/*
 * Throttled click listener that runs the ActionBuilder stored as the clicked view's tag, so that
 * tag must be an ActionBuilder.
 */
package app.core;

import android.view.View;

class TourTaskClickListener extends ThrottledClickListener {

    final TourSummaryActivity host;

    TourTaskClickListener(TourSummaryActivity tourSummaryActivity) {
        host = tourSummaryActivity;
    }

    @Override
    public void onClicked(View v) {
        ActionBuilder task = (ActionBuilder) v.getTag();
        task.run();
    }
}
