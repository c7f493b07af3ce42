/*
 * Sets the presenter as each stop's listener in the load stream, and passes on whatever
 * setListener returns.
 */
package app.core;

import app.core.Func1;

class RouteMapper2 implements Func1<RouteStop, RouteStop> {
    final RoutePresenter presenter;

    RouteMapper2(RoutePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RouteStop call(RouteStop r) {
        return r.setListener(presenter);
    }
}
