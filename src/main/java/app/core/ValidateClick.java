/*
 * Throttled click handler on the load screen's branch radio button; it tells the presenter to
 * select the truck.
 */
package app.core;

import android.view.View;

final class ValidateClick extends ThrottledClickListener {
    ValidateClick(final SwapbodyLoadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClicked(final View v) {
        ((SwapBodyPresenterContract2)activity.presenter).selectTruck();
    }

    final SwapbodyLoadActivity activity;
}
