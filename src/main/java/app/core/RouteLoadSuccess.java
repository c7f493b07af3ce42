/*
 * Hands the loaded stops to the view. When there are none, it also posts a reset, which makes the
 * poller check at once, and closes the view.
 */
package app.core;

import java.util.List;

class RouteLoadSuccess implements Action1<List<RouteStop>> {

    final RoutePresenter2 parent;

    RouteLoadSuccess(RoutePresenter2 parent) {
        this.parent = parent;
    }

    @Override
    public void call(List<RouteStop> value) {
        onRoutesLoaded(value);
    }

    public void onRoutesLoaded(List<RouteStop> routes) {
        parent.view.showRoutes(routes);
        if(routes.isEmpty()){
            parent.postReset();
            parent.view.finish();
        }
    }

}
