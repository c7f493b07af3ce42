/*
 * Flattens the sorted list that AvisPoller.poll gets back into single stops, in list order, so the
 * take that follows can count individual stops.
 */
package app.core;

import java.util.List;

class RouteToObservableMapper implements Func1<List<RouteStop>, Observable<RouteStop>> {

    final AvisPoller presenter;

    RouteToObservableMapper(AvisPoller presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<RouteStop> call(List<RouteStop> routes) {
        return toObservable(routes);
    }

    public Observable<RouteStop> toObservable(List<RouteStop> stops) {
        return Observable.create(new OnSubscribeFromIterable(stops));
    }

}
