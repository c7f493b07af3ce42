/*
 * Attaches orders to stops inside database transactions and reports the outcome through a
 * callback. attachToStop looks for another stop with the same code that is already in progress; if
 * it finds one, the incoming stop's orders are moved under it and the incoming stop is set aside,
 * and otherwise the incoming stop gets its own stop status. moveToStop runs the same search but
 * clones orders into the destination instead of moving them, and when there is no target it also
 * clones the stop, its signers and its schedule. Both methods fill a map from stop status to the
 * order statuses they create.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kam.android.lima.daos.ContainerStatusDao;
import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderStatusDao;
import kam.android.lima.daos.StopDao;
import kam.android.lima.daos.StopStatusDao;
import kam.android.lima.daos.UserScheduleDao;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import de.greenrobot.dao.query.Query;

public class StopOrderManager {

    private static final Logger log = LoggerFactory.getLogger(StopOrderManager.class.getSimpleName());

    private final ContainerStatusDao containerStatusDao;
    private final OrderStatusDao orderStatusDao;
    private final StopStatusDao stopStatusDao;

    final DeliveryQueries repo;
    final StopDao stopDao;
    private final OrderDao orderDao;
    private final EntityCloner stopCloner;

    public StopOrderManager() {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        this.containerStatusDao = session.getContainerStatusDao();
        this.stopDao = session.getStopDao();
        this.stopStatusDao = session.getStopStatusDao();
        this.orderDao = session.getOrderDao();
        this.orderStatusDao = session.getOrderStatusDao();
        this.repo = new DeliveryQueries();
        this.stopCloner = new EntityCloner();
    }

    /**
     * StopMapLoader runs in one greenDAO transaction, so if it fails none of its writes are
     * committed, and anything thrown goes to listener.onError instead of reaching the caller.
     */
    public void attachOrders(final List<Long> orderIds, final String id, final Callback listener) {
        try {
            DaoManager.INSTANCE.getDaoSession().runInTx(new StopMapLoader(this, orderIds, id, listener));
        } catch (Throwable t) {
            listener.onError(t);
        }
    }

    /**
     * The single-order variant, which runs StopStatusTask in its own transaction and handles
     * errors the same way as attachOrders.
     */
    public void attachOrder(final long orderId, final String id, final Callback listener) {
        try {
            DaoManager.INSTANCE.getDaoSession().runInTx(new StopStatusTask(this, orderId, listener, id));
        } catch (Throwable t) {
            listener.onError(t);
        }
    }

    final void attachToStop(String id, StopEntity order, Map<StopStatus, List<OrderStatus>> data) {
        List<OrderStatus> orderStatusList = new ArrayList<>();
        Query stopQuery = repo.getStopsWithStatusQuery();
        // query instance bound to the calling thread
        Query threadStopQuery = stopQuery.forCurrentThread();
        // Candidate stops come from the stops-with-status query filtered by the incoming stop's
        // code, and StopAttacher picks the target among them or returns null when there is none.
        threadStopQuery.setParameter(0, order.getCode());
        List orderList = threadStopQuery.list();
        StopAttacher match = new StopAttacher();
        StopEntity stop = match.resolveAttachTarget(order, orderList);
        boolean existingStop;
        StopStatus sg;
        // With no target the incoming stop keeps its orders, and its stop status is created or
        // refreshed with action 1.
        if (stop == null) {
            stop = order;
            sg = createOrderGroup(order, 1);
            existingStop = false;
        } else {
            log.info("Stop {}/{} in process detected, attach Order to this Stop.", stop.getRecordId(), stop.getCode());
            Query statusQuery = repo.getStopStatusQuery();
            Query threadStatusQuery = statusQuery.forCurrentThread();
            threadStatusQuery.setParameter(0, stop.getRecordId());
            sg = (StopStatus) threadStatusQuery.unique();
            existingStop = true;
        }
        // Orders are looked up by the incoming stop's record id, so only that stop's own orders
        // are processed.
        Query<Order> query = repo.getOrdersByKeyQuery();
        query.setParameter(0, order.getRecordId());
        List<Order> orderList1 = query.list();
        for (Order oh : orderList1) {
            // Orders already flagged active are skipped and get no order status.
            if (oh.getActive()) {
                continue;
            }
            // Orders are moved only when joining another stop, by setting their start millis to
            // the target's record id.
            if (existingStop) {
                oh.setStartMillis(stop.getRecordId());
                orderDao.update(oh);
            }
            // Each order that is processed gets a new order status with state 1 under sg.
            OrderStatus orderStatus = new StopOrderAttacher().attach(sg, id, oh, 1);
            orderStatusList.add(orderStatus);
        }
        if (existingStop) {
            log.info("Parking Stop {}/{} after detaching Orders}.", order.getRecordId(), order.getCode());
            // The incoming stop is flagged active, which the log above calls parking, and then the
            // target stop is rebuilt by StopProcessor and saved.
            order.setActive(true);
            stopDao.update(order);
            StopEntity finalTarget = new StopProcessor().processById(stop.getRecordId(), repo, false);
            stopDao.update(finalTarget);
        }
        // For a standard map, a later call with an equal stop status replaces the list stored
        // here.
        data.put(sg, orderStatusList);
    }

    /**
     * Unlike attachToStop, the source orders stay where they are: clones of them are attached to
     * the destination with state 2, and the moved source order statuses are set to state 3.
     */
    final void moveToStop(String id, StopEntity order, StopStatus sg, Map<StopStatus, List<OrderStatus>> data) {
        List<OrderStatus> orderStatusList = new ArrayList<>();
        Query stopQuery = repo.getStopsWithStatusQuery();
        // query instance bound to the calling thread
        Query threadStopQuery = stopQuery.forCurrentThread();
        threadStopQuery.setParameter(0, order.getCode());
        List orderList = threadStopQuery.list();
        StopAttacher match = new StopAttacher();
        StopEntity stop = match.resolveAttachTarget(order, orderList);
        // mark source stop as moving
        sg.setSizeBytes(3);
        stopStatusDao.update(sg);
        StopEntity destination;
        StopStatus targetGroup;
        boolean existingStop;
        // With no target, the stop is cloned with false passed to cloneStop, its signers are
        // copied, a status with action 2 is created for the clone, and then its schedule is
        // copied.
        if (stop == null) {
            log.info("No Stop in process detected, clone Stop {}/{}.", order.getRecordId(), order.getCode());
            destination = stopCloner.cloneStop(order, false);
            cloneStopNotes(order, destination);
            existingStop = false;
            targetGroup = createOrderGroup(destination, 2);
            copyUserSchedule(order, destination);
        } else {
            log.info("Stop {}/{} in process detected, attach Order to this Stop.", stop.getRecordId(), stop.getCode());
            destination = stop;
            Query statusQuery = repo.getStopStatusQuery();
            Query threadStatusQuery = statusQuery.forCurrentThread();
            threadStatusQuery.setParameter(0, destination.getRecordId());
            targetGroup = (StopStatus) threadStatusQuery.unique();
            existingStop = true;
        }
        // Only the source status's order statuses selected with the value 4 are moved, and each
        // one is set to state 3 and saved before its order is cloned.
        Query<OrderStatus> query = repo.getOrderStatusByTypeQuery(sg.getEntryId(), 4);
        List<OrderStatus> orderStatusList1 = query.list();
        for (OrderStatus mo : orderStatusList1) {
            mo.setState(3);
            orderStatusDao.update(mo);
            Order ohSource = orderDao.load(mo.getTicketId());
            // The source order is loaded by the status's ticket id and cloned under the
            // destination, and the clone, not the source, receives the new order status.
            Order ohClone = stopCloner.cloneOrder(ohSource, destination, true);
            OrderStatus moClone = new StopOrderAttacher().attach(targetGroup, id, ohClone, 2);
            orderStatusList.add(moClone);
        }
        // Only an existing target is rebuilt by StopProcessor and saved, while a freshly cloned
        // destination is left as it is.
        if (existingStop) {
            destination = new StopProcessor().processById(destination.getRecordId(), repo, true);
            stopDao.update(destination);
        }
        data.put(targetGroup, orderStatusList);
    }

    /**
     * Copies every signer row of the source stop to the target stop through the cloner, and does
     * nothing when there are none.
     */
    private void cloneStopNotes(StopEntity stopSource, StopEntity stopTarget) {
        Query<SortedItem> query = repo.getSignerQuery();
        query.setParameter(0, stopSource.getRecordId());
        List<SortedItem> signers = query.list();
        for (SortedItem signer : signers) {
            stopCloner.cloneSigner(signer, stopTarget);
        }
    }

    /**
     * Copies only the quantity into a new schedule keyed by the target's record id, and does
     * nothing when the source has no schedule. It uses insert, not insertOrReplace, so an existing
     * schedule row for the target id makes the insert fail.
     */
    private void copyUserSchedule(StopEntity stopSource, StopEntity stopTarget) {
        UserScheduleDao userScheduleDao = DaoManager.INSTANCE.getDaoSession().getUserScheduleDao();
        UserSchedule sourceSchedule = userScheduleDao.load(stopSource.getRecordId());
        if (sourceSchedule != null) {
            UserSchedule targetSchedule = new UserSchedule(stopTarget.getRecordId());
            targetSchedule.setQuantity(sourceSchedule.getQuantity());
            userScheduleDao.insert(targetSchedule);
        }
    }

    /**
     * Reuses the stop's existing status row if there is one, overwriting its fields, and otherwise
     * inserts a new row. The action is stored in sizeBytes: 1 when attaching, 2 for a move
     * destination, and moveToStop sets 3 on the source.
     */
    private StopStatus createOrderGroup(StopEntity stop, int action) {
        Query<StopStatus> statusListQuery = repo.getStopStatusQuery();
        statusListQuery.setParameter(0, stop.getRecordId());
        StopStatus sg = statusListQuery.unique();
        boolean isNew = sg == null;
        if (sg == null) {
            sg = new StopStatus();
        }
        sg.setRank(stop.getRetryCount());
        sg.setSequence(stop.getRecordId());
        sg.setNote("0");
        sg.setSizeBytes(action);
        // Gets a new random UUID on every call, even when an existing status row is reused.
        sg.setPayload(UUID.randomUUID().toString());
        sg.setTitle(stop.getCode());
        if (isNew) {
            stopStatusDao.insert(sg);
        } else {
            stopStatusDao.update(sg);
        }
        return sg;
    }

    /**
     * Returns the stored status for containerId, or inserts and returns a new one stamped with the
     * current time when none exists.
     */
    final ContainerStatus getOrCreateContainerStatus(long containerId) {
        ContainerStatus cs = containerStatusDao.load(containerId);
        if (cs == null) {
            cs = new ContainerStatus(containerId);
            cs.setCreatedAt(CadisTime.INSTANCE.now().toDate());
            containerStatusDao.insert(cs);
        }
        return cs;
    }

    /**
     * Receives the results of the transactional tasks, and attachOrders and attachOrder themselves
     * call only onError, when the transaction throws.
     */
    public interface Callback {

        void onStop(StopEntity stop);

        void onResult(Map<StopStatus, List<OrderStatus>> result);

        void onError(Throwable t);
    }

}
