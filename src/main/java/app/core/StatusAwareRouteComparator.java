/*
 * Changes the base ordering only when both stops have status 0 or 4: then the departure index
 * alone decides, ascending with nulls last. Any other pair falls back to the base comparator.
 */
package app.core;

public class StatusAwareRouteComparator extends BaseRouteComparator {
    @Override
    public int compare(final RouteStop r1, final RouteStop r2) {
        int result;
        // For example, a status-4 stop with departure index 1 now sorts before a status-0 stop
        // with index 2, although the base rank puts status 0 ahead of 4.
        if (isPrimaryStatus(r1.getStatus()) && isPrimaryStatus(r2.getStatus())) {
            result = compareSequences(r1.getDepartureIndex(), r2.getDepartureIndex());
        } else {
            result = super.compare(r1, r2);
        }
        return result;
    }

    private int compareSequences(final Integer r1, final Integer r2) {
        int result;
        if (r1 == null && r2 == null) {
            result = 0;
        } else if (r1 == null) {
            result = 1;
        } else if (r2 == null) {
            result = -1;
        } else if (r1 < r2) {
            result = -1;
        } else if (r1 > r2) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    boolean isPrimaryStatus(int status) {
        boolean result = true;
        if (status == 0 || status == 4) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
