/*
 * Builds a RouteStop from each loaded item for AvisPoller, using a fresh filter from
 * DataProviderLocator for every item.
 */
package app.core;

class RouteItemMapper2 implements Func1<ItemInfo, RouteStop> {

    final AvisPoller presenter;

    RouteItemMapper2(AvisPoller presenter) {
        this.presenter = presenter;
    }

    @Override
    public RouteStop call(ItemInfo info) {
        return StopFactory.buildStop(DataProviderLocator.Instance.getFilterFactory().createFilter(), info);
    }
}
