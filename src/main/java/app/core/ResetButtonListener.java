/*
 * Click handler for the list footer's reset button that resets both filters through clearSections.
 */
package app.core;

import android.view.View;

class ResetButtonListener implements View.OnClickListener {

    final StopDetailActivity activity;

    ResetButtonListener(StopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearSections();
    }
}
