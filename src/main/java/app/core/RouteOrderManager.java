/*
 * Merges the trip data held in StopDataHolder back into the stored route after a refresh. refresh
 * runs SyncTask2, which submits PostSyncTask to the database. That task calls buildSnapshot to
 * export the held records with their orders, actions and activities. It then calls attachOrders to
 * move every held order onto one chosen stop, set order and stop statuses, reassign the addresses
 * of unassigned orders, cancel pending orders and clean up every stop touched. attachOrders ends
 * by clearing the session, so nothing after it can read the session.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OnSubscribeFromCallable;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

public class RouteOrderManager implements RefreshSource {
    static final Logger log = LoggerFactory.getLogger(RouteOrderManager.class);
    /**
     * database, stopDao, orderQuery and syncContext are package-private because SyncTask2,
     * RevisionDeleteHandler and PostSyncTask reach them through their owner.
     */
    final DataStore2 database;
    private final DataStore2.TaskStore orderDao;
    final DataStore2.ChainTable stopDao;
    private final DataStore2.ActionRepository addressDao;
    final DataStore2.ListStore orderQuery;
    private final DataStore2.QueueRepository settingsDao;
    final ApiClient syncContext;

    public RouteOrderManager(DataStore2 database, ApiClient apiClient) {
        this.database = database;
        orderDao = database.getTaskStore();
        stopDao = database.getChainTable();
        addressDao = database.getActionRepository();
        orderQuery = database.getListStore();
        settingsDao = database.getQueueRepository();
        syncContext = apiClient;
    }

    @Override
    public Observable<Boolean> refresh() {
        // Lazy: the sync runs only when subscribed, once per subscription, and emits its Boolean
        // result.
        return Observable.create(new OnSubscribeFromCallable(new SyncTask2(this)));
    }

    /**
     * Mutates the held objects as well: every record's processing runs from the session's start
     * to one shared now, and every reservation gets a random display name.
     */
    final TripIndex buildSnapshot()
    {
        List<OptionalRecord> list = StopDataHolder.INSTANCE.getStopList();
        TripIndex object = new TripIndex();
        object.setSegments(list);
        Map<Long, List<Reservation>> orderMap = new HashMap<>();
        Map<Long, List<Subscription3>> orderActionMap = new HashMap<>();
        Map<Long, List<SyncCursor>> stopActionMap = new HashMap<>();
        Map<Long, List<Deviation>> activityMap = new HashMap<>();
        DateTime time = CadisTime.INSTANCE.now().toDateTime();
        RouteLeg session = SessionUtils.getSession();
        for(int index = 0; index < list.size(); index++)
        {
            OptionalRecord record = list.get(index);
            record.setId(session.getWaypoint());
            record.setTimestamp(time);
            // The record keeps its own id, which keys its orders' lookup and orderMap.
            List<Reservation> orders = StopDataHolder.INSTANCE.getStopOrders(record.getId());
            orderMap.put(record.getId(), orders);
            for(Reservation order : orders)
            {
                order.setDisplayName(UUID.randomUUID().toString());
                // Subscriptions and actions are keyed by booking id, while activities are keyed by
                // each action's last-seen value; an action reached from two orders is looked up
                // again and overwrites the same key.
                orderActionMap.put(order.getBookingId(), StopDataHolder.INSTANCE.getStopActions(order.getBookingId()));
                List<SyncCursor> actions = StopDataHolder.INSTANCE.getOrderActions(order.getBookingId());
                for(SyncCursor action : actions)
                {
                    activityMap.put(action.getLastSeen(),
                            StopDataHolder.INSTANCE.getStopActionsList(action.getLastSeen()));
                }
                stopActionMap.put(order.getBookingId(), actions);
            }
            if(index == 0)
            {
                object.setPlan(record.getPricing());
            }
        }
        object.setReservationsByTrip(orderMap);
        object.setSubscriptionsByTrip(orderActionMap);
        object.setExtrasByTrip(stopActionMap);
        object.setActivitiesByTrip(activityMap);
        object.setPlan(SessionUtils.getSession().getPricing());
        return object;
    }

    final void attachOrders(List<Stop> stops, Map<Long, OptionalRecord> stopMap, Map<Long, List<Reservation>> orderMap)
    {
        // index counts all orders, index2 those whose street is "2" and index3 those whose street
        // is "3"; updateStopStatus turns the three counts into the record's status code.
        int index = 0;
        int index2 = 0;
        int index3 = 0;
        List<Long> stopIds = new ArrayList<>();
        List<Reservation> uassigned = new ArrayList<>();
        Stop bestStop;
        // stops must not be empty: with none, bestStop is null and the following line fails.
        bestStop = pickPrimaryStop(stops);
        OptionalRecord record = stopMap.get(bestStop.getId());
        boolean unAssignedExist = false;
        RouteLeg session = SessionUtils.getSession();
        log.debug("Orders will be attached to Stop {}/{}.", bestStop.getId(),
                bestStop.getCode());
        for(Stop stop : stops)
        {
            long currentId = stop.getId();
            addStopId(stopIds, currentId);
            // orderMap must hold a list for every stop passed in; the sizes add up to the total
            // order count.
            List<Reservation> orders = orderMap.get(currentId);
            index += orders.size();
            for(Reservation order : orders)
            {
                // Every order now points at the chosen stop's record id, and its stored revision,
                // found by the order's created-at id, is moved to the chosen stop.
                order.setUpdatedAt(record.getId().longValue());
                MediaItem orderTable = stopDao.getOrder(order.getCreatedAt());
                orderTable.setTimestamp(bestStop.getId().longValue());
                stopDao.saveOrder(orderTable);
                // A compatible priority, street and zip keep the order assigned (6) and delete its
                // old revisions; otherwise the order is marked 4 and its addresses are reassigned
                // below.
                int status = StatusCodes.CategoryCodes.isCompatible(
                        order.getPriority(), order.getStreet(), order.getZipCode())
                    ? 6
                    : 4;
                if(status == 4)
                {
                    uassigned.add(order);
                }
                else
                {
                    deleteOldRevisions(order, stopIds);
                }
                order.setInfantCount(status);
                stopDao.saveOrderStatus(order);
                String orderStatus = order.getStreet();
                // Only street codes "2" and "3" are counted separately; any other code adds to the
                // total alone.
                switch(orderStatus)
                {
                    case "2":
                        ++index2;
                        break;

                    case "3":
                        ++index3;
                        break;
                }
            }
        }
        // Starts at 6 and only decreases, so it ends at the lowest position among reassigned
        // addresses: positions 6, 3 and 5 (raised to 6) give 3.
        int lowestOrderPriorioty = 6;
        for(Reservation order : uassigned)
        {
            Observable addresses = addressDao.findAddresses(order.getRegion(),
                    order.getCreatedAt(), order.getLocale());
            OperatorToObservableList listOperator = OperatorToObservableList.Holder.INSTANCE;
            Observable addressLists = Observable.create(new OnSubscribeLift(addresses.onSubscribe, listOperator));
            // blocks until all matching addresses are collected into one list
            BlockingObservable blocking = new BlockingObservable<>(addressLists);
            ArrayList fallback = new ArrayList<>();
            Observable identity = Observable.create(new OnSubscribeMap(blocking.o, UtilityFunctions.Identity.INSTANCE));
            OperatorSingle single = new OperatorSingle<>(fallback);
            List<MediaItem> matchingAddresses = (List<MediaItem>) blocking.blockForSingle(Observable.create(new OnSubscribeLift(identity.onSubscribe, single)));
            for(MediaItem address : matchingAddresses)
            {
                unAssignedExist = true;
                // The address's old stop is recorded for cleanup before the address is moved to
                // the chosen stop.
                addStopId(stopIds, address.getTimestamp());
                address.setTimestamp(bestStop.getId().longValue());
                if(address.getPosition() == 5)
                {
                    address.setPosition(6);
                }
                if(address.getPosition() < lowestOrderPriorioty)
                {
                    lowestOrderPriorioty = address.getPosition();
                }
                address.setFavorite(false);
                stopDao.saveOrder(address);
            }
        }
        updateStopStatus(record, index, index2, index3);
        // Any reassigned address sets record status 4 and the chosen stop's status to the lowest
        // position; unassigned orders without addresses still give 4; only when every order was
        // compatible does the record get 6.
        if(unAssignedExist)
        {
            record.setStatus(4);
            bestStop.setStatus(lowestOrderPriorioty == 5 ? 6 : lowestOrderPriorioty);
        }
        else
        {
            if(uassigned.size() > 0)
            {
                record.setStatus(4);
            }
            else
            {
                record.setStatus(6);
            }
        }
        // The record takes the session's start and end points before it is saved.
        record.setEndTime(session.getEndPoint());
        record.setStartTime(session.getStartPoint());
        orderQuery.saveStop(bestStop);
        orderQuery.saveStopStatus(record);
        // The chosen stop is saved and its time-critical entry removed before pending orders are
        // cancelled and stops cleaned up.
        orderQuery.deleteTimeCriticalStop(bestStop.getId().longValue());
        cancelPendingOrders();
        for(Long stopId : stopIds)
        {
            // Every touched stop is cleaned up; only stops other than the chosen one pass true.
            cleanupStop(stopId, !stopId.equals(bestStop.getId()));
        }
        // Cleared last so that every session read above still sees the session.
        SessionUtils.clearSession();
    }

    private Stop pickPrimaryStop(List<Stop> stops)
    {
        Stop bestStop = null;
        // The placeholder route container's updatedAt is the route id to avoid, and without it the
        // first stop wins. A later stop replaces the pick only while the pick is on that route and
        // the later stop is not, so routes P, P, R, S give the stop on R.
        DeviceInfo3 info = orderDao.findByCodeAndType("DUMMY_ROUTE_CONTAINER", 1);
        for(Stop stop : stops)
        {
            // prefer a stop that is not on the placeholder route
            if(bestStop == null || (info != null && bestStop.getRouteId() == info.getUpdatedAt().longValue()
                    && stop.getRouteId() != info.getUpdatedAt().longValue()))
            {
                bestStop = stop;
            }
        }
        return bestStop;
    }

    private void updateStopStatus(OptionalRecord stopInfo, int orderCount, int assignedCount, int missingCount)
    {
        // "3" when every order is missing, which includes no orders at all (0 == 0); "2" when any
        // order is assigned or missing; otherwise "1". For example, 5 orders with 1 assigned and 2
        // missing give "2".
        if(orderCount == missingCount)
        {
            stopInfo.setStatusCode("3");
        }
        else
        {
            if(assignedCount + missingCount > 0)
            {
                stopInfo.setStatusCode("2");
            }
            else
            {
                stopInfo.setStatusCode("1");
            }
        }
    }

    private void cancelPendingOrders()
    {
        Observable pending = stopDao.findOrderStatusesIn(3, new Object[]{Integer.valueOf(1), Integer.valueOf(2)});
        OperatorToObservableList listOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable pendingLists = Observable.create(new OnSubscribeLift(pending.onSubscribe, listOperator));
        BlockingObservable blocking = new BlockingObservable<>(pendingLists);
        ArrayList fallback = new ArrayList<>();
        Observable identity = Observable.create(new OnSubscribeMap(blocking.o, UtilityFunctions.Identity.INSTANCE));
        OperatorSingle single = new OperatorSingle<>(fallback);
        // Blocks until the DAO query for 3 with values 1 and 2 has delivered every match; each
        // match is marked 6, saved, and has its stop checked.
        List<Reservation> canceledOrders = (List<Reservation>) blocking.blockForSingle(Observable.create(new OnSubscribeLift(identity.onSubscribe, single)));
        List<Long> unassignedStopIds = new ArrayList<>();
        for(Reservation order : canceledOrders)
        {
            Long stopId = order.getUpdatedAt();
            // Each stop is collected once, so closeEmptyStops checks it once.
            if(!unassignedStopIds.contains(stopId))
            {
                unassignedStopIds.add(stopId);
            }
            order.setInfantCount(6);
            stopDao.saveOrderStatus(order);
        }
        closeEmptyStops(unassignedStopIds);
    }

    private void closeEmptyStops(List<Long> stopIds)
    {
        for(Long stopId : stopIds)
        {
            OptionalRecord stopInfo = orderQuery.getStatusForStop(stopId.longValue());
            // Only a stop record at status 3 is moved to 6; records in any other status are left
            // as they are.
            if(stopInfo.getStatus().intValue() == 3)
            {
                stopInfo.setStatus(6);
                orderQuery.saveStopStatus(stopInfo);
            }
        }
    }

    void addStopId(List<Long> list, long l)
    {
        // Keeps the list free of duplicates; the long is boxed, so ids compare by value.
        if(!list.contains(l))
        {
            list.add(l);
        }
    }
    private void cleanupStop(Long stopId, boolean zDropPages)
    {
        long orderCount = stopDao.countOrdersByPackage(stopId.longValue());
        Stop stop = orderQuery.getStop(stopId.longValue());
        // A stop with no orders left is refreshed, which the log calls a delete; otherwise
        // OrderStateUpdater rebuilds the stop by id and the result is saved.
        if(orderCount == 0)
        {
            log.debug("Delete Stop {}/{} as no more Orders attached.", stop.getId(),
                    stop.getCode());
            orderQuery.refreshStop(stop.getId().longValue());
        }
        else
        {
            log.debug("{} Orders attached to Stop {}/{}.", orderCount, stop.getId(),
                    stop.getCode());
            Stop updatedStop = new OrderStateUpdater().updateById(stopId, zDropPages);
            orderQuery.saveStop(updatedStop);
        }
    }

    private void deleteOldRevisions(Reservation order, List<Long> list)
    {
        // Subscribes to the order locale's revisions for 1 and 2, letting RevisionDeleteHandler
        // delete each one and record its stop id.
        stopDao.findRevisions(order.getLocale(), 1, 2)
                .subscribe(new RevisionDeleteHandler(this, order, list));
    }
}
