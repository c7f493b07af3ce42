/*
 * Click handler for the driver AVIS postpone button that calls the presenter's onLoad, with
 * throttling inherited from ThrottledClickListener.
 */
package app.core;

import android.view.View;

class PostponeClickListener extends ThrottledClickListener {
    final DriverAvisActivity parentView;

    PostponeClickListener(DriverAvisActivity parentView) {
        this.parentView = parentView;
    }

    @Override
    public void onClicked(View v) {
        ((DriverAvisPresenter) parentView.presenter).onLoad();
    }
}
