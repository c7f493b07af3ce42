package app.core;

import android.os.Bundle;

/**
 * Hands the action chosen from a route list screen's own actions (RouteView.setServices) to the
 * screen's presenter.
 */
class RouteServicesListener implements ResultListener {
    final BaseRouteActivity owner;

    RouteServicesListener(BaseRouteActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Bundle data) {
        ((RouteListView) owner.presenter).scrollTo(code);
    }
}
