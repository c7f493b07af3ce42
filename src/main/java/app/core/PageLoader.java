/*
 * Maps each ItemInfo to a one-element Observable whose RouteStop StopFactory builds from that item
 * and the presenter's additional route features.
 */
package app.core;

class PageLoader implements Func1<ItemInfo, Observable<RouteStop>> {
    final RoutePresenter context;

    PageLoader(RoutePresenter controller) {
        this.context = controller;
    }

    @Override
    public Observable<RouteStop> call(ItemInfo search) {
        return loadItems(search);
    }

    public Observable<RouteStop> loadItems(ItemInfo search) {
        return Observable.just(StopFactory.buildStop(this.context.routeFormatter.additionalFeatures(), search));
    }
}
