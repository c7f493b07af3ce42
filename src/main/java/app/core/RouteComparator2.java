/*
 * Wraps RouteComparator as a Func2 so that AvisPoller's sorted-list operator can order stops with
 * it.
 */
package app.core;

class RouteComparator2 implements Func2<RouteStop, RouteStop, Integer> {

    final AvisPoller presenter;
    final RouteComparator comparator;

    RouteComparator2(AvisPoller presenter, RouteComparator comparator) {
        this.presenter = presenter;
        this.comparator = comparator;
    }

    @Override
    public Integer call(RouteStop route1, RouteStop route2) {
        return comparator.compare(route1,route2);
    }

}
