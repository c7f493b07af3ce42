/*
 * Returns a new status-aware comparator when DataCapturePrefs reports scheduling by the user,
 * otherwise a new base comparator.
 */
package app.core;

public class RouteComparatorFactory {
    public RouteComparator create() {
        final RouteComparator comparator;
        if (DataCapturePrefs.isScheduledByUser()) {
            comparator = new StatusAwareRouteComparator();
        } else {
            comparator = new BaseRouteComparator();
        }
        return comparator;
    }
}
