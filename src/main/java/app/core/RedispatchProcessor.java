/*
 * Applies a redispatch to the stored order and stop data in one pass over the given orders, then
 * checks the stops it touched. Each order's stored status is found by its ticket id, and
 * getStartMillis() serves as its stop key. The result lists the orders handled and the stop keys
 * that were left with no orders and removed.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kam.android.lima.daos.OrderStatusDao;
import kam.android.lima.daos.StopDao;
import kam.android.lima.daos.StopStatusDao;
import de.greenrobot.dao.query.Query;

public class RedispatchProcessor {
    private final StopDao stopDao;
    private final StopStatusDao stopStatusDao;
    private final OrderStatusDao orderStatusDao;
    private final DeliveryQueries statusLookup;

    public RedispatchProcessor() {
        final SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();
        stopDao = daoSession.getStopDao();
        stopStatusDao = daoSession.getStopStatusDao();
        orderStatusDao = daoSession.getOrderStatusDao();
        statusLookup = new DeliveryQueries();
    }

    public RedispatchResult processRedispatch(List<Order> tickets) {
        final List<Order> accepted = new ArrayList<>();
        // A set, so a stop shared by several orders is checked only once afterwards.
        final Set<Long> affectedStops = new HashSet<>();
        final List<Long> rejected = new ArrayList<>();

        final EntityCloner cloner = new EntityCloner();
        // query instances bound to the calling thread
        final Query orderQuery = statusLookup.getOrderStatusByKeyQuery();
        final Query findOrder = orderQuery.forCurrentThread();
        final Query stopQuery = statusLookup.getStopStatusQuery();
        final Query findStop = stopQuery.forCurrentThread();
        for (Order t : tickets) {
            final long stopKey = t.getStartMillis();
            findOrder.setParameter(0, t.getTicketId());
            final OrderStatus order = (OrderStatus) findOrder.unique();
            if (order != null && order.getState() == 6) {
                // orders in status 6 are skipped and not part of the result
                continue;
            } else if (order != null && order.getState() == 4) {
                order.setState(5);
                orderStatusDao.update(order);

                findStop.setParameter(0, stopKey);
                final StopStatus stop = (StopStatus) findStop.unique();
                final int undelivered = (int) statusLookup.loadOrdersNotFinished(stopKey).count();
                if (undelivered == 0) {
                    final boolean stopFree = statusLookup.loadActiveOrders(stopKey).count() == 0L;
                    // The stop gets 5 when no active order remains and 6 when one does; for
                    // example, all orders finished and none active gives 5.
                    stop.setSizeBytes(stopFree ? 5 : 6);
                    stopStatusDao.update(stop);
                }
            } else {
                // Orders without a status row, or in any state other than 4 or 6, go to
                // cloner.deleteStopAsync with their ticket id, and their stop key is queued for
                // the check below.
                cloner.deleteStopAsync(t.getTicketId());
                affectedStops.add(stopKey);
            }
            // Reached for every order not skipped above, including those handed to the cloner.
            accepted.add(t);
        }

        for (long key : affectedStops) {
            final long orders = statusLookup.loadLatestOrders(key).count();
            // A stop with no remaining orders goes to deleteOrderAsync and its key is reported as
            // rejected; otherwise StopProcessor rebuilds it and it is saved.
            if (orders < 1) {
                cloner.deleteOrderAsync(key);
                rejected.add(key);
            } else {
                final StopEntity stop = new StopProcessor().processById(key, statusLookup, false);
                stopDao.update(stop);
            }
        }

        final RedispatchResult r = new RedispatchResult();
        r.rejectedIds = rejected;
        r.accepted = accepted;
        return r;
    }

    public class RedispatchResult {
        public List<Long> rejectedIds;
        public List<Order> accepted;
    }
}
