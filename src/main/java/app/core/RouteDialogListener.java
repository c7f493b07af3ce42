package app.core;

import android.os.Bundle;

/**
 * Hands the answer to a dialog of a route list screen, with the event the dialog was shown for,
 * to the screen's presenter.
 */
class RouteDialogListener implements ResultListener {
    final BaseRouteActivity owner;
    final DialogEvent event;

    RouteDialogListener(BaseRouteActivity owner, DialogEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void onResult(int code, Bundle data) {
        ((RouteListView) owner.presenter).handleDialogEvent(code, event);
    }
}
