/*
 * On each call, computes the route for the stop given at construction, so every integer in a
 * stream maps to the route manager's result for that stop.
 */
package app.core;

class ResultLoader implements Func1<Integer, OrderResult> {
    final RouteManager routeManager;
    final Stop stop;

    ResultLoader(RouteManager routeManager, Stop stop) {
        this.routeManager = routeManager;
        this.stop = stop;
    }

    @Override
    public OrderResult call(Integer result) {
        return load(result);
    }

    public OrderResult load(Integer value) {
        return routeManager.computeRoute(stop);
    }
}
