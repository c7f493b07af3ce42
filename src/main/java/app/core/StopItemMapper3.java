/*
 * Mapping function that turns each ItemInfo into a RouteStop through RoutePresenter2.toRoute.
 * Before returning the stop, it registers the mapper's parent presenter as the stop's listener.
 */
package app.core;

class StopItemMapper3 implements Func1 {
    final RouteListMapper3 mapper;

    StopItemMapper3(RouteListMapper3 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object call(Object item) {
        return apply((ItemInfo) item);
    }

    public RouteStop apply(ItemInfo item) {
        RouteStop payload = RoutePresenter2.toRoute(mapper.parent, item);
        payload.setListener(mapper.parent);
        return payload;
    }
}
