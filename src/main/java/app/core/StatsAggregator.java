/*
 * Tallies the orders of one stop, or of several stops, into a Stats object. computeStats runs one
 * of two DeliveryQueries queries for a stop id and builds a StatsBuilder report per order. It then
 * sorts each order into complete, mixed or pending buckets, into per-seat-count maps and into
 * fixed or variable priority counts. computeAllStats repeats this for each id and folds each
 * result into one Stats through mergeStats. Stats is an inner class, so every instance is bound to
 * the aggregator that created it.
 */
package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import de.greenrobot.dao.query.Query;

public class StatsAggregator {

    private final DeliveryQueries dataSource;

    public StatsAggregator() {
        this.dataSource = new DeliveryQueries();
    }

    /**
     * onlyNotPerformed selects the not-performed query; otherwise the latest-orders query is used.
     */
    public Stats computeStats(long stopId, boolean onlyNotPerformed) {
        Stats result = new Stats();
        Query<Order> orderQuery;
        if(onlyNotPerformed) {
            orderQuery = dataSource.getOrdersNotPerformedQuery();
        }
        else {
            orderQuery = dataSource.getLatestOrdersQuery();
        }

        // Both queries take the stop id as their parameter at index 0.
        orderQuery.setParameter(0, stopId);

        List<Order> tickets = orderQuery.list();
        StatsBuilder builder = new StatsBuilder();

        for (Order ticket : tickets) {
            StatsBuilder.Stats report = builder.buildStats(ticket);
            // Reports are keyed by ticket id; if two orders share an id, the later report replaces
            // the earlier one.
            result.byId.put(ticket.getTicketId(), report);

            // Orders whose note is null or "0" skip the bucket tests and add nothing to
            // distanceSum. They still add to stopCount, timeSum, typeCounts and the priority
            // counts.
            if(report.getNote() != null && !report.getNote().equals("0")) {
                // An order is complete when its missing count is 0, or when it has orders but
                // done, piece and extra add up to 0. For example, missing 2, order 3 and all
                // others 0 counts as complete here. Missing 2, order 3, done 1 falls to the next
                // branch and counts as complete and mixed. Missing 2, order 0, piece 1 counts as
                // pending. Missing 2 with everything else 0 matches no branch but still adds its
                // total.
                if(report.getMissingCount() == 0 || (report.getOrderCount() > 0 && report.getDoneCount() + report.getPieceCount() + report.getExtraCount() == 0)) {
                    result.completeCount++;
                    incrementCount(ticket.getSeatCount(), result.primaryCounts);
                }
                else if(report.getOrderCount() > 0 && report.getDoneCount() + report.getPieceCount() + report.getExtraCount() > 0) {
                    result.completeCount++;
                    result.mixedCount++;
                    incrementCount(ticket.getSeatCount(), result.primaryCounts);
                }
                else if(report.getOrderCount() == 0 && report.getPieceCount() + report.getExtraCount() > 0) {
                    result.pendingCount++;
                    incrementCount(ticket.getSeatCount(), result.secondaryCounts);
                }

                result.distanceSum += report.getTotal();
            }

            // These two sums take every order into account, whatever its note.
            result.stopCount += report.getMissingCount();
            result.timeSum += report.getLoadCount();

            incrementCount(ticket.getSeatCount(), result.typeCounts);

            // Priorities 2 and 4 count as fixed and 1, 3, 5 and 6 as variable; any other value
            // adds to neither.
            switch (ticket.getPriority()) {
                case 2:
                case 4: {
                    result.fixedCount++;
                    break;
                }
                case 1:
                case 3:
                case 5:
                case 6: {
                    result.variableCount++;
                    break;
                }
            }
        }

        // The number of rows the query returned, including orders that skipped the bucket tests.
        result.totalCount = tickets.size();

        return result;
    }

    /**
     * An empty id list returns a Stats with every count at zero and empty maps.
     */
    public Stats computeAllStats(List<Long> ids, boolean onlyNotPerformed) {
        Stats result = new Stats();
        for(Long id : ids) {
            Stats newResult = computeStats(id, onlyNotPerformed);
            mergeStats(result, newResult);
        }
        return result;
    }

    private void mergeStats(Stats target, Stats source) {
        mergeCounts(target.typeCounts, source.typeCounts);
        mergeCounts(target.primaryCounts, source.primaryCounts);
        mergeCounts(target.secondaryCounts, source.secondaryCounts);
        // A ticket id found under several stops keeps the report of the last stop in the list.
        target.byId.putAll(source.byId);
        target.stopCount += source.stopCount;
        target.timeSum += source.timeSum;
        target.distanceSum += source.distanceSum;
        target.totalCount += source.totalCount;
        target.completeCount += source.completeCount;
        target.mixedCount += source.mixedCount;
        target.pendingCount += source.pendingCount;
    }

    /**
     * The first map is updated and the second only read. For example, {1:2} merged with {1:3, 2:1}
     * becomes {1:5, 2:1}.
     */
    private void mergeCounts(Map<Integer, Integer> source, Map<Integer, Integer> add) {
        for(Map.Entry<Integer, Integer> entry : add.entrySet()) {
            if(!source.containsKey(entry.getKey())) {
                source.put(entry.getKey(), 0);
            }
            int currentCount = source.get(entry.getKey());
            currentCount += entry.getValue();
            source.put(entry.getKey(), currentCount);
        }
    }

    /**
     * typeCounts counts all orders per seat count, primaryCounts only complete and mixed ones, and
     * secondaryCounts only pending ones.
     */
    public class Stats {
        private final Map<Integer, Integer> typeCounts = new HashMap<>();

        private final Map<Integer, Integer> primaryCounts = new HashMap<>();

        private final Map<Integer, Integer> secondaryCounts = new HashMap<>();

        public final Map<Long, StatsBuilder.Stats> byId = new HashMap<>();

        public int stopCount;
        public int timeSum;
        public int distanceSum;
        public int totalCount;
        public int fixedCount;
        public int variableCount;
        public int pendingCount;
        public int completeCount;
        public int mixedCount;

        public int countOfType(int type) {
            // A seat count that never occurred gives 0 instead of unboxing a null.
            return typeCounts.containsKey(type) ? typeCounts.get(type) : 0;
        }

        /**
         * Adds the complete/mixed and pending tallies for one seat count. For example, primary
         * {2:3} and secondary {2:1} give 4 for type 2.
         */
        public int combinedCountOf(int type) {
            int result = 0;

            if(primaryCounts.containsKey(type))
                result += primaryCounts.get(type);

            if(secondaryCounts.containsKey(type))
                result += secondaryCounts.get(type);

            return result;
        }
    }

    private void incrementCount(int type, Map<Integer, Integer> map) {
        // A key not yet present starts from 0, so its first increment stores 1.
        int cCount = map.containsKey(type) ? map.get(type) : 0;
        cCount++;
        map.put(type, cCount);
    }
}
