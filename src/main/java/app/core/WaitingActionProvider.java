/*
 * Chooses the waiting-period menu entries for a stop or a group of stops, and the icon that an
 * active stop shows. Every entry carries the same action id and differs only in its label (delete,
 * edit or start), which is picked from the stop's status code and the waiting period stored in the
 * session. canStart and hasExistingStops both look only at stops with status 1.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import de.greenrobot.dao.query.Query;

public class WaitingActionProvider implements ServiceMarker, ActionProvider {

    @Override
    public List<ChoiceItem> getActions(StopInfo stop) {
        List<ChoiceItem> actions = new ArrayList<>();
        WaitingPeriod busPeriod = WaitingPeriod.load();

        // For status 1 or 2, a completed period offers delete, a running one offers edit, and an
        // unstarted one offers start only if hasExistingStops finds no recorded work.
        if (isActive(stop.getStatus())) {
            if (busPeriod.isCompleted()) {
                actions.add(new ChoiceItem()
                        .setValue(R.id.action_waiting)
                        .setResourceId(R.string.action_waiting_delete));
            } else {
                if (busPeriod.isStarted()) {
                    actions.add(new ChoiceItem()
                            .setValue(R.id.action_waiting)
                            .setResourceId(R.string.action_waiting_edit));
                } else if (!this.hasExistingStops()) {
                    actions.add(new ChoiceItem()
                            .setValue(R.id.action_waiting)
                            .setResourceId(R.string.action_waiting_start));
                }
            }
        } else if (isInactive(stop.getStatus())) {
            // For status 0 or 4, start is offered only while no stop has status 1.
            if (canStart()) {
                actions.add(new ChoiceItem()
                        .setValue(R.id.action_waiting)
                        .setResourceId(R.string.action_waiting_start));
            }
        }

        return actions;
    }

    @Override
    public List<ChoiceItem> getBulkActions(Collection<StopInfo> stops) {
        List<ChoiceItem> actions = new ArrayList<>();
        // The stops passed in are not inspected; the result depends only on canStart.
        if (canStart()) {
            actions.add(new ChoiceItem()
                    .setValue(R.id.action_waiting)
                    .setResourceId(R.string.action_waiting_start));
        }

        return actions;
    }

    @Override
    public int getOrder(StopInfo stop) {
        // Only status 1 or 2 gets an icon, chosen from the current waiting period; every other
        // status yields 0.
        if (isActive(stop.getStatus())) {
            WaitingPeriod busPeriod = WaitingPeriod.load();
            return WaitingPeriodResources.getSmallIcon(busPeriod);
        }

        return 0;
    }

    boolean canStart() {
        return new DeliveryQueries().findStopIdsByStatus(1).length == 0;
    }

    private boolean isInactive(int status) {
        switch(status) {
            case 0:
            case 4:
                return true;
            default:
                return false;
        }
    }

    private boolean isActive(int status) {
        switch(status) {
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    boolean hasExistingStops() {
        DeliveryQueries queries = new DeliveryQueries();
        long[] stopIds = queries.findStopIdsByStatus(1);

        for (long stopId : stopIds) {
            Query<Order> latestOrdersQuery = queries.getLatestOrdersQuery();
            latestOrdersQuery.setParameter(0, stopId);
            List<Order> latestOrders =  latestOrdersQuery.list();

            for (Order order : latestOrders) {
                Query<OrderStatus> status = queries.getOrderStatusByKeyQuery();
                status.setParameter(0, order.getTicketId());
                OrderStatus orderStatus = status.unique();
                // An order counts as worked when its completed flag is anything but "0" or its
                // scanned, done and extra counts sum above zero; counts 0, 0 and 2 sum to 2 and
                // return true.
                if (!orderStatus.getCompletedFlag().equals("0") || orderStatus.getScannedCount() + orderStatus.getDoneCount() + orderStatus.getExtraCount() > 0) {
                    return true;
                }
            }
        }

        return false;
    }
}
