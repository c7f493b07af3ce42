/*
 * Comparator type for route stops, so callers can swap between the base and status-aware
 * orderings.
 */
package app.core;

import java.util.Comparator;

public interface RouteComparator extends Comparator<RouteStop> {
}
