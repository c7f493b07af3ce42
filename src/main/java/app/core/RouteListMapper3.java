/*
 * Turns RoutePresenter2's loaded item list into a stream of RouteStop by mapping each item through
 * StopItemMapper3. An empty list gives an empty stream, which later collects to an empty list.
 */
package app.core;

import java.util.List;

class RouteListMapper3 implements Func1<List<ItemInfo>, Observable<RouteStop>> {

    final RoutePresenter2 parent;

    RouteListMapper3(RoutePresenter2 parent) {
        this.parent = parent;
    }

    @Override
    public Observable<RouteStop> call(List<ItemInfo> value) {
        return toRouteObservable(value);
    }

    public Observable<RouteStop> toRouteObservable(List<ItemInfo> infos) {
        Observable items = Observable.create(new OnSubscribeFromIterable(infos));
        StopItemMapper3 mapper = new StopItemMapper3(this);
        return Observable.create(new OnSubscribeMap(items, mapper));
    }

}
