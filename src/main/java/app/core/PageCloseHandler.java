/*
 * Throttled click handler that asks the activity's StopContentView presenter to close the page.
 */
package app.core;

import android.view.View;

class PageCloseHandler extends ThrottledClickListener {

    final StopProcessActivity presenter;

    PageCloseHandler(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClicked(View view) {
        ((StopContentView) presenter.presenter).closePage();
    }
}
