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

    public void attachOrders(final List<Long> orderIds, final String id, final Callback listener) {
        try {
            DaoManager.INSTANCE.getDaoSession().runInTx(new StopMapLoader(this, orderIds, id, listener));
        } catch (Throwable t) {
            listener.onError(t);
        }
    }

    public void attachOrder(final long orderId, final String id, final Callback listener) {
        try {
            DaoManager.INSTANCE.getDaoSession().runInTx(new StopStatusTask(this, orderId, listener, id));
        } catch (Throwable t) {
            listener.onError(t);
        }
    }

    final void attachToStop(String id, ScheduledTask order, Map<TimedEntry, List<Profile>> data) {
        List<Profile> orderStatusList = new ArrayList<>();
        Query stopQuery = repo.getStopsWithStatusQuery();
        // query instance bound to the calling thread
        Query threadStopQuery = stopQuery.forCurrentThread();
        threadStopQuery.setParameter(0, order.getCode());
        List orderList = threadStopQuery.list();
        StopAttacher match = new StopAttacher();
        ScheduledTask stop = match.resolveAttachTarget(order, orderList);
        boolean existingStop;
        TimedEntry sg;
        if (stop == null) {
            stop = order;
            sg = createOrderGroup(order, 1);
            existingStop = false;
        } else {
            log.info("Stop {}/{} in process detected, attach Order to this Stop.", stop.getRecordId(), stop.getCode());
            Query statusQuery = repo.getStopStatusQuery();
            Query threadStatusQuery = statusQuery.forCurrentThread();
            threadStatusQuery.setParameter(0, stop.getRecordId());
            sg = (TimedEntry) threadStatusQuery.unique();
            existingStop = true;
        }
        Query<Ticket> query = repo.getOrdersByKeyQuery();
        query.setParameter(0, order.getRecordId());
        List<Ticket> orderList1 = query.list();
        for (Ticket oh : orderList1) {
            if (oh.getActive()) {
                continue;
            }
            if (existingStop) {
                oh.setStartMillis(stop.getRecordId());
                orderDao.update(oh);
            }
            Profile orderStatus = new StopOrderAttacher().attach(sg, id, oh, 1);
            orderStatusList.add(orderStatus);
        }
        if (existingStop) {
            log.info("Parking Stop {}/{} after detaching Orders}.", order.getRecordId(), order.getCode());
            order.setActive(true);
            stopDao.update(order);
            ScheduledTask finalTarget = new StopProcessor().processById(stop.getRecordId(), repo, false);
            stopDao.update(finalTarget);
        }
        data.put(sg, orderStatusList);
    }

    final void moveToStop(String id, ScheduledTask order, TimedEntry sg, Map<TimedEntry, List<Profile>> data) {
        List<Profile> orderStatusList = new ArrayList<>();
        Query stopQuery = repo.getStopsWithStatusQuery();
        // query instance bound to the calling thread
        Query threadStopQuery = stopQuery.forCurrentThread();
        threadStopQuery.setParameter(0, order.getCode());
        List orderList = threadStopQuery.list();
        StopAttacher match = new StopAttacher();
        ScheduledTask stop = match.resolveAttachTarget(order, orderList);
        // mark source stop as moving
        sg.setSizeBytes(3);
        stopStatusDao.update(sg);
        ScheduledTask destination;
        TimedEntry targetGroup;
        boolean existingStop;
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
            targetGroup = (TimedEntry) threadStatusQuery.unique();
            existingStop = true;
        }
        Query<Profile> query = repo.getOrderStatusByTypeQuery(sg.getEntryId(), 4);
        List<Profile> orderStatusList1 = query.list();
        for (Profile mo : orderStatusList1) {
            mo.setState(3);
            orderStatusDao.update(mo);
            Ticket ohSource = orderDao.load(mo.getTicketId());
            Ticket ohClone = stopCloner.cloneOrder(ohSource, destination, true);
            Profile moClone = new StopOrderAttacher().attach(targetGroup, id, ohClone, 2);
            orderStatusList.add(moClone);
        }
        if (existingStop) {
            destination = new StopProcessor().processById(destination.getRecordId(), repo, true);
            stopDao.update(destination);
        }
        data.put(targetGroup, orderStatusList);
    }

    private void cloneStopNotes(ScheduledTask stopSource, ScheduledTask stopTarget) {
        Query<SortedItem> query = repo.getSignerQuery();
        query.setParameter(0, stopSource.getRecordId());
        List<SortedItem> signers = query.list();
        for (SortedItem signer : signers) {
            stopCloner.cloneSigner(signer, stopTarget);
        }
    }

    private void copyUserSchedule(ScheduledTask stopSource, ScheduledTask stopTarget) {
        UserScheduleDao userScheduleDao = DaoManager.INSTANCE.getDaoSession().getUserScheduleDao();
        StockEntry sourceSchedule = userScheduleDao.load(stopSource.getRecordId());
        if (sourceSchedule != null) {
            StockEntry targetSchedule = new StockEntry(stopTarget.getRecordId());
            targetSchedule.setQuantity(sourceSchedule.getQuantity());
            userScheduleDao.insert(targetSchedule);
        }
    }

    private TimedEntry createOrderGroup(ScheduledTask stop, int action) {
        Query<TimedEntry> statusListQuery = repo.getStopStatusQuery();
        statusListQuery.setParameter(0, stop.getRecordId());
        TimedEntry sg = statusListQuery.unique();
        boolean isNew = sg == null;
        if (sg == null) {
            sg = new TimedEntry();
        }
        sg.setRank(stop.getRetryCount());
        sg.setSequence(stop.getRecordId());
        sg.setNote("0");
        sg.setSizeBytes(action);
        sg.setPayload(UUID.randomUUID().toString());
        sg.setTitle(stop.getCode());
        if (isNew) {
            stopStatusDao.insert(sg);
        } else {
            stopStatusDao.update(sg);
        }
        return sg;
    }

    final ContainerStatus getOrCreateContainerStatus(long containerId) {
        ContainerStatus cs = containerStatusDao.load(containerId);
        if (cs == null) {
            cs = new ContainerStatus(containerId);
            cs.setCreatedAt(CadisTime.INSTANCE.now().toDate());
            containerStatusDao.insert(cs);
        }
        return cs;
    }

    public interface Callback {

        void onStop(ScheduledTask stop);

        void onResult(Map<TimedEntry, List<Profile>> result);

        void onError(Throwable t);
    }

}
