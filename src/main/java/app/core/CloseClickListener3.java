/*
 * Finishes the stop detail activity directly when its close button's click reaches onClicked,
 * without going through the presenter.
 */
package app.core;

import android.view.View;

class CloseClickListener3 extends ThrottledClickListener {
    final StopDetailActivity2 activity;

    CloseClickListener3( StopDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View v) {
        activity.finish();
    }
}
