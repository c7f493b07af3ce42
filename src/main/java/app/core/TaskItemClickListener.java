/*
 * Click handler for tour task rows: it runs the ActionBuilder that TourSummaryFragment.addTask
 * stored as the row's tag.
 */
package app.core;

import android.view.View;

class TaskItemClickListener extends ThrottledClickListener {

    final TourSummaryFragment fragment;

    TaskItemClickListener(TourSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClicked(View view) {
        ((ActionBuilder)view.getTag()).run();
    }
}
