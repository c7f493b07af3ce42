/*
 * Zip function for loadStatus that combines a status row with its deviation list into a
 * LoadingStatusItem.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Func2;

class RouteMapper implements Func2 {
    final BaseRouteRepo repo;

    RouteMapper(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public Object call(Object value1, Object value2) {
        return toRoute((SyncCursor) value1, (List<Deviation>) value2);
    }

    public LoadingStatusItem toRoute(SyncCursor stop, List<Deviation> events) {
        List<LoadingDeviationItem> deviations = new ArrayList<>(events.size());
        // Deviations keep their order, each turning its level into the count, its description into
        // the remark and its label into the status.
        for (Deviation event : events) {
            deviations.add(new LoadingDeviationItem()
                    .setCount(event.getLevel().intValue())
                    .setRemark(event.getDescription())
                    .setStatus(event.getLabel())
            );
        }

        // The summary fields map across names: slot goes to count, count to intoTheTruck, weight
        // to outOfTheTruck, label to type and priority to notChanged. The id, orderStatusId and
        // createdByMobile values come from the status row.
        PickBatch summary = new LoadingSummaryBuilder(repo.session).buildSummary(stop);
        return new LoadingStatusItem()
                .setId(stop.getLastSeen())
                .setOrderStatusId(stop.getSequence())
                .setCount(summary.getSlot())
                .setIntoTheTruck(summary.getCount())
                .setCreatedByMobile(stop.isEnabled())
                .setOutOfTheTruck(summary.getWeight())
                .setType(summary.getLabel())
                .setNotChanged(summary.getPriority())
                .setItems(deviations);
    }
}
