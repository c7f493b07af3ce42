/*
 * Orders route stops first by a status rank, then breaks ties by fields that depend on the status.
 * Within status 0 it uses sequence, then arrival index; within finished statuses it uses timing.
 * Every helper puts null after any value, so stops that lack data sink to the end.
 */
package app.core;


public class BaseRouteComparator implements RouteComparator {

    /**
     * When the rank ties but the statuses differ, such as 1 against 2, r1's status alone picks the
     * tie-breaker. A tie on a status that is neither 0 nor finished stays 0.
     */
    @Override
    public int compare(RouteStop r1, RouteStop r2) {
        int result;
        if ((result = compareStatus(r1.getStatus(), r2.getStatus())) == 0) {
            if (r1.getStatus() == 0) {
                if ((result = compareNullable(r1.getSequence(), r2.getSequence())) == 0) {
                    result = compareNullableDefault(r1.getArrivalIndex(), r2.getArrivalIndex());
                }
            } else if (DownloadStatus.Checks.isFinished(r1.getStatus())) {
                result = compareTiming(r1, r2);
            }
        }
        return result;
    }

    /**
     * Ascending with nulls last: 3 against 5 gives -1, 3 against null gives -1, and null against 3
     * gives 1.
     */
    protected int compareNullable(final Integer v1, final Integer v2) {
        int result = 0;
        if (v1 == null && v2 == null) {
            result = 0;
        } else if (v1 == null) {
            result = 1;
        } else if (v2 == null) {
            result = -1;
        } else if (v1 < v2) {
            result = -1;
        } else if (v1 > v2) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Uses the same ordering as compareNullable and serves as the last tie-breaker for status 0.
     */
    protected int compareNullableDefault(final Integer v1, final Integer v2) {
        int result = 0;
        if (v1 == null && v2 == null) {
            result = 0;
        } else if (v1 == null) {
            result = 1;
        } else if (v2 == null) {
            result = -1;
        } else if (v1 < v2) {
            result = -1;
        } else if (v1 > v2) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    // statuses 1 and 2 sort first, then 0, then 4
    protected int compareStatus(final int s1, final int s2) {
        int result = 0;
        // Statuses outside 0, 1, 2 and 4 rank after 4 and tie with each other, so 3 against 5
        // gives 0.
        if (s1 == 1 || s1 == 2) {
            if (s2 != 1 && s2 != 2) {
                result = -1;
            }
        } else if (s2 == 1 || s2 == 2) {
            result = 1;
        } else if (s1 == 0 && s2 != 0) {
            result = -1;
        } else if (s2 == 0 && s1 != 0) {
            result = 1;
        } else if (s1 == 4 && s2 != 4) {
            result = -1;
        } else if (s2 == 4 && s1 != 4) {
            result = 1;
        }
        return result;
    }

    protected int compareTiming(final RouteStop r1, final RouteStop r2) {
        int result;
        DateTime t1 = r1.getTiming();
        DateTime t2 = r2.getTiming();
        if (t1 == null && t2 == null) {
            result = 0;
        } else if (t1 == null) {
            result = 1;
        } else if (t2 == null) {
            result = -1;
        } else if (t1.getMillis() == t2.getMillis()) {
            result = 0;
        } else if (t1.getMillis() < ClockUtils.getMillis(t2)) {
            result = 1;
        } else {
            result = -1;
        }
        return result;
    }
}
