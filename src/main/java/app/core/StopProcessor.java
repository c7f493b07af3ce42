/*
 * Recomputes a stop's derived fields from the orders that the latest-orders query returns for the
 * stop's record id. process skips active orders and maps each order's priority to a status group.
 * It copies base fields from the first order, folds every order's time bounds into the stop's
 * start and end points, and keeps the smallest max count. It can then set the stop's status from
 * the group counts. processById loads the stop first and runs the same steps. The passed task is
 * changed in place and also returned.
 */
package app.core;

import java.util.List;

import kam.android.lima.daos.StopDao;
import de.greenrobot.dao.query.Query;

public class StopProcessor {

    /**
     * Seat count 2 gives type 2; every other value, 1 included, gives type 1.
     */
    private static int resolveType(Order ec) {
        switch (ec.getSeatCount()) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Folds 2 into 1 and 4 into 3, keeps 5 and 6, and returns any other value unchanged, so the
     * switch in process never sees 2 or 4.
     */
    private static int mapStatus(int s) {
        switch (s) {
            case 1:
                return 1;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 3;
            case 5:
                return 5;
            case 6:
                return 6;
        }
        return s;
    }

    public StopEntity process(final StopEntity task, DeliveryQueries queries, boolean modifyStatus) {
        // A null queries argument is replaced by a new DeliveryQueries.
        if (queries == null) {
            queries = new DeliveryQueries();
        }
        Query<Order> ticketQuery = queries.getLatestOrdersQuery();
        ticketQuery.setParameter(0, task.getRecordId());
        List<Order> containers = ticketQuery.list();

        boolean first = true;
        // Order counts by mapped status: cA = 1/2, cB = 6, cC = 3/4, cX = 5
        int cA = 0, cB = 0, cC = 0, cX = 0;
        // The original count is saved so it can be restored when every order is group 5 or every
        // order is group 6. It is cleared so applyEarliestTime starts from null.
        Integer count = task.getCount();

        task.setCount((Integer) null);

        for (Order ticket : containers) {
            // Active orders are skipped entirely but still count in containers.size(), which the
            // status checks below compare against.
            if (ticket.getActive()) {continue;}
            int s = mapStatus(ticket.getPriority());
            // The first non-active order sets the type. A later order of a different type sets it
            // to 0, and it stays 0 because resolveType never returns 0. For example, types 1 then
            // 2 give 0.
            if (first) {
                task.setPriority(resolveType(ticket));
                // An order in group 5 or 6 supplies no base fields when it comes first.
                if (s != 5 && s != 6) {
                    Query<GeoCoordinate> tripData = queries.getGeoCoordinateQuery();
                    tripData.setParameter(0, ticket.getTicketId());
                    applyBaseFields(task, ticket, tripData.unique());
                }
                first = false;
            } else if (task.getPriority() != resolveType(ticket)) {
                task.setPriority(0);
            }

            switch (s) {
                case 1:
                case 2:
                    cA++;
                    break;
                case 3:
                case 4:
                    cC++;
                    break;
                case 5:
                    cX++;
                    // Groups 5 and 6 skip applyTimes and applyEarliestTime; other unmapped values
                    // fall through to them like groups 1 and 3.
                    continue;
                case 6:
                    cB++;
                    continue;
                default:
                    break;
            }
            applyTimes(task, ticket);
            applyEarliestTime(task, ticket);
        }

        // This branch runs unless all orders are group 5 or all are group 6. For example, statuses
        // 1 and 2 both map to 1, so cA equals the size and the status is 1. Statuses 1, 1 and 3
        // give status 3. Status 0 results only when no order was counted, such as when every order
        // is active. An empty list makes cX equal the size, so it goes to the other branch.
        if (cX != containers.size() && cB != containers.size()) {
            if (modifyStatus) {
                if (cA == containers.size()) {
                    task.setStatus(1);
                } else if (cA + cC + cB + cX > 0) {
                    task.setStatus(3);
                } else {
                    task.setStatus(0);
                }
            }
        } else {
            // Here the base fields come from the first order in the list, even if it is active.
            if (!containers.isEmpty()) {
                Query<GeoCoordinate> tripData = queries.getGeoCoordinateQuery();
                tripData.setParameter(0, containers.get(0).getTicketId());
                applyBaseFields(task, containers.get(0), tripData.unique());
            }
            task.setEndPoint((LocalDateTimeValue) null);
            task.setStartPoint((LocalDateTimeValue) null);
            // Start and end points are cleared, and the count from before the loop is restored.
            task.setCount(count);
            if (modifyStatus) {
                // An empty order list also gets status 5, since cX and the size are both 0.
                task.setStatus(cX == containers.size() ? 5 : 6);
            }
        }
        return task;
    }

    public StopEntity processById(Long recordId, DeliveryQueries queries, boolean modifyStatus) {
        StopDao logic = DaoManager.INSTANCE.getDaoSession().getStopDao();
        // If no stop is stored under the id, process receives null and fails on its first access
        // to the task.
        return process(logic.load(recordId), queries, modifyStatus);
    }

    /**
     * Each order narrows the running start and end points, so the result depends on all counted
     * orders, beginning with the values applyBaseFields set.
     */
    private void applyTimes(StopEntity task, Order ticket) {
        LocalDateTimeValue minEndDate = PartialBounds.earlierOf(ticket.getLocationRef(), ticket.getReturnRef());
        LocalDateTimeValue maxStartDate = PartialBounds.clampBetween(ticket.getOriginRef(), ticket.getReturnRef(), ticket.getBackupRef());

        task.setStartPoint(PartialBounds.laterOf(task.getStartPoint(), minEndDate));
        task.setEndPoint(PartialBounds.earliestOf(task.getEndPoint(), maxStartDate));
    }

    private void applyEarliestTime(StopEntity task, Order ticket) {
        // Keeps the smallest non-null max count across the counted orders. For example, null, 5
        // and 3 give 3; if no order has one, count stays null.
        Integer ts = ticket.getMaxCount();

        if (ts != null) {
            if (task.getCount() == null) {
                task.setCount(ts);
            } else if (ts < task.getCount()) {
                task.setCount(ts);
            }
        }
    }

    private void applyBaseFields(StopEntity task, Order ec, GeoCoordinate event) {
        // Seat counts other than 1 and 2 leave the end point as it was.
        switch (ec.getSeatCount()) {
            case 1: {
                task.setEndPoint(ec.getOriginRef());
                break;
            }
            case 2: {
                task.setEndPoint(PartialBounds.clampBetween(ec.getOriginRef(), ec.getReturnRef(), ec.getBackupRef()));
                break;
            }
        }

        task.setTitle(ec.getNote());
        task.setDescription(ec.getSummary());
        task.setCategory(ec.getDetail());
        task.setSubtitle(ec.getRemark());
        task.setOwner(ec.getReference());
        task.setTag(ec.getSource());
        task.setLabel(ec.getNickname());

        // When the order has a geo coordinate, its start and end are the stop's latitude and
        // longitude.
        if (event != null) {
            task.setLatitude(event.getStart());
            task.setLongitude(event.getEnd());
        }

        task.setReference(ec.getTarget());
        // The start point is always reset to the order's location reference, and the retry count
        // to 1.
        task.setStartPoint(ec.getLocationRef());
        task.setRetryCount(1);
    }
}
