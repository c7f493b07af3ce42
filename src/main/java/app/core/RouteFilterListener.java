package app.core;

import android.os.Bundle;

/**
 * Filters a route list screen's stops by the option ids chosen in its filter dialog (RouteFilter);
 * reset (code 2) shows them all again and cancelling (code 1) changes nothing.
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
        owner.adapter.setItemMatcher(code == 2 ? null : new RouteFilter(
                result.getInt("result.type_filter"), result.getInt("result.status_filter"),
                result.getInt("result.confirmation_state_filter"), result.getInt("result.other_filter")));
    }
}
