/*
 * Passes a display feature in RouteActiveCheck's any check only when DriverAvisManager classes its
 * id as an AVIS feature.
 */
package app.core;

class RouteStateFilter implements Func1<DisplayFeature, Boolean> {

    final RouteActiveCheck owner;

    RouteStateFilter(RouteActiveCheck owner) {
        this.owner = owner;
    }

    @Override
    public Boolean call(DisplayFeature state) {
        return isAllowed(state);
    }

    public Boolean isAllowed(DisplayFeature state) {
        return DriverAvisManager.isAvisFeature(state.getDisplayFeatureId());
    }

}
