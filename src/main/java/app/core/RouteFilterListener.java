package app.core;

import android.os.Bundle;

/**
 * Hands the filter ids chosen in a route list screen's filter dialog to its presenter; cancelling
 * (code 1) changes nothing.
 */
class RouteFilterListener implements ResultListener {
    final BaseRouteActivity owner;

    RouteFilterListener(BaseRouteActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Bundle result) {
        if (code == 1) {
            return;
        }
        ((RouteListView) owner.presenter).handleDialogEvent(code, new RouteFilterSelection(
                result.getInt("result.type_filter"), result.getInt("result.status_filter"),
                result.getInt("result.confirmation_state_filter"), result.getInt("result.other_filter")));
    }
}
