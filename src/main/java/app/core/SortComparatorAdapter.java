/*
 * Wraps a RouteComparator as the two-argument function the sorted-list operator takes, returning
 * its compare result as an Integer.
 */
package app.core;

class SortComparatorAdapter implements Func2<RouteStop, RouteStop, Integer> {

    final SortedListOperator owner;

    final RouteComparator comparator;

    SortComparatorAdapter(SortedListOperator sortedListOperator, RouteComparator routeComparator) {
        owner = sortedListOperator;
        comparator = routeComparator;
    }

    @Override
    public Integer call(RouteStop e, RouteStop e2) {
        return compareEntries(e, e2);
    }

    public Integer compareEntries(RouteStop e, RouteStop e2) {
        return comparator.compare(e, e2);
    }
}
