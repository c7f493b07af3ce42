/*
 * Throttled click handler that asks the activity's StopContentView presenter to hide the loading
 * state on each click.
 */
package app.core;

import android.view.View;

class ItemRetryHandler extends ThrottledClickListener {

    final StopProcessActivity presenter;

    ItemRetryHandler(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClicked(View view) {
        ((StopContentView) presenter.presenter).hideLoading();
    }

}
