/*
 * Throttled click handler that submits the route filter dialog's filters with the argument 0.
 */
package app.core;

import android.view.View;

class PositionZeroClickListener extends ThrottledClickListener {

    final RouteFilterDialog2 host;

    PositionZeroClickListener(RouteFilterDialog2 routeFilterDialog2) {
        this.host = routeFilterDialog2;
    }

    @Override
    public void onClicked(View v) {
        host.submitFilters(0);
    }
}
