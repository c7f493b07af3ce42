package app.core;

import android.os.Bundle;

/**
 * Hands a confirmed route list question to its presenter: joining the stops in process (merge) or
 * beginning them despite the geofence warning.
 */
class RouteQuestionListener implements ResultListener {
    final BaseRouteActivity owner;
    final DialogEvent event;
    final boolean merge;

    RouteQuestionListener(BaseRouteActivity owner, DialogEvent event, boolean merge) {
        this.owner = owner;
        this.event = event;
        this.merge = merge;
    }

    @Override
    public void onResult(int code, Bundle data) {
        if (code != 0) {
            return;
        }
        if (merge) {
            ((RouteListView) owner.presenter).showAction(event);
        } else {
            ((RouteListView) owner.presenter).showActionResult(event);
        }
    }
}
