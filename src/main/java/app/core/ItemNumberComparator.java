/*
 * Orders route items by route number, ascending, and puts items without a number after all
 * numbered ones. The raw Comparator casts both arguments to RouteItem2, so any other type throws
 * ClassCastException.
 */
package app.core;

import java.util.Comparator;

public class ItemNumberComparator implements Comparator {

    //region - implementation

    @Override
    public int compare(Object object1, Object object2) {
        return compareByNumber((RouteItem2) object1, (RouteItem2) object2);
    }

    public int compareByNumber(RouteItem2 item1, RouteItem2 item2) {

        if (item1.getRouteNumber() == null && item2.getRouteNumber() == null) {
            return 0;
        } else if (item1.getRouteNumber() == null) {
            // A missing number on the first item sorts it later: comparing (null, 5) returns 1,
            // and comparing (5, null) returns -1.
            return 1;
        } else if (item2.getRouteNumber() == null) {
            return -1;
        } else if (item1.getRouteNumber() != null && item2.getRouteNumber() != null) {

            if (item1.getRouteNumber().intValue() < item2.getRouteNumber().intValue()) {
                return -1;
            } else if (item1.getRouteNumber().intValue() > item2.getRouteNumber().intValue()) {
                return 1;
            }
        }

        // Reached when both numbers have the same int value.
        return 0;
    }

    //endregion
}
