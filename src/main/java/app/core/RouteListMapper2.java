/*
 * Turns one sorted list of stops back into a stream that emits each stop; it is the flattening
 * step in RoutePresenter.loadRoutes.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.Func1;
import app.core.OnSubscribeFromIterable;

class RouteListMapper2 implements Func1 {
    final RoutePresenter presenter;

    RouteListMapper2(RoutePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object res) {
        // The argument must be a List of RouteStop, because the cast is unchecked.
        return toObservable((List<RouteStop>) res);
    }

    public Observable<RouteStop> toObservable(final List<RouteStop> result) {
        return Observable.create(new OnSubscribeFromIterable(result));
    }
}
