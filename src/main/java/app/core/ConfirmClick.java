/*
 * Throttled click handler on the load screen's customer radio button; it tells the presenter to
 * select the trailer.
 */
package app.core;

import android.view.View;

final class ConfirmClick extends ThrottledClickListener {
    ConfirmClick(final SwapbodyLoadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClicked(final View v) {
        ((SwapBodyPresenterContract2)activity.presenter).selectTrailer();
    }

    final SwapbodyLoadActivity activity;
}
