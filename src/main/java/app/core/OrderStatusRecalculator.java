/*
 * Recalculates the stored status of every package's order from the route source's current status
 * code, and otherwise forwards the DetailSource calls to that source. recalculate blocks to
 * collect all packages, then handles each by the status code. Status "5" updates the order through
 * OrderController, and status "1" skips an incomplete item. Otherwise, for "1" or "3", it rewrites
 * the order's counters, saves the order and its photos, and passes the order to the configured
 * reservation handlers. The result is a Flags whose count is 4, 2 or 0 and whose flag tells
 * whether a paused session was resumed; loadState runs all this through RecalculateTask on the
 * store.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.core.Observable;
import app.core.Single;
import app.core.OperatorSingle;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorToObservableList;
import app.core.SingleFromCallable;
import app.core.BlockingObservable;
import app.core.ScalarSynchronousObservable;
import app.core.UtilityFunctions;
import app.core.BlockingSingle;

public class OrderStatusRecalculator implements DetailSource {
    private static final Logger log = LoggerFactory.getLogger(OrderStatusRecalculator.class);
    /**
     * Package-private so RecalculateTask can submit work to the same store.
     */
    final DataStore2 store;
    private final DataStore2.ChainTable orderWriter;
    private final DataStore2.LoadCounter stopStore;
    private final ItemRepositoryApi routeSource;

    public OrderStatusRecalculator(ItemRepositoryApi stopQuery) {
        store = StoreHolder2.Instance.getStore();
        orderWriter = store.getChainTable();
        stopStore = store.getLoadCounter();
        routeSource = stopQuery;
    }

    Flags recalculate()
    {
        // Flat-mapped, so one package can yield zero or more PageItems for the loop below.
        Observable packages = routeSource.loadPackages().flatMap(new PackageMapConverter(this));
        OperatorToObservableList listOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable packageLists = Observable.create(new OnSubscribeLift(packages.onSubscribe, listOperator));
        // blocks until all packages are collected into one list
        BlockingObservable blocking = new BlockingObservable<>(packageLists);
        ArrayList fallback = new ArrayList<>();
        Observable identity = Observable.create(new OnSubscribeMap(blocking.o, UtilityFunctions.Identity.INSTANCE));
        OperatorSingle single = new OperatorSingle<>(fallback);
        // The list, or an empty one if nothing is emitted; an empty list skips the loop and
        // returns status 0 with no session resume.
        List<PageItems> orderInfo = (List<PageItems>) blocking.blockForSingle(Observable.create(new OnSubscribeLift(identity.onSubscribe, single)));
        boolean needsSessionResume = false;
        boolean requeueOrders = false;
        boolean cancelStop = false;
        for(PageItems item : orderInfo)
        {
            // The status and sub-status come from the route source, not from the item, so every
            // item in one run gets the same pair; a null sub-status is stored as "0".
            String stopStatus = routeSource.getStatusCode();
            String stopZip = (routeSource.getSubStatus() == null) ? "0" : routeSource.getSubStatus();
            MediaItem filters = item.getItem();
            Reservation stop = item.getInfo();
            if(stopStatus.equals("5"))
            {
                // Status "5": the order is sent through OrderController with the revision's
                // timestamp, row id and path, blocking until it answers; no local counters change.
                Single update = new OrderController(store).updateOrder(filters.getTimestamp(),
                        filters.getRowId(), filters.getPath(), stopZip, stop.getTitle());
                OrderActionResult result = (OrderActionResult) new BlockingSingle<>(update).value();
                // Any update that answers without a stop makes the whole run report 4, which takes
                // precedence over requeueing.
                if(result.getStop() == null)
                {
                    cancelStop = true;
                }
                continue;
            }
            else if(stopStatus.equals("1") && !item.isComplete())
            {
                // Status "1" on an incomplete item leaves that order untouched and makes the run
                // report 2, unless a status "5" update also set 4.
                requeueOrders = true;
                continue;
            }
            // From here the order's street holds the status code and its zip code the sub-status;
            // the street may still be raised to "2" below.
            stop.setStreet(stopStatus);
            stop.setZipCode(stopZip);
            if(stopStatus.equals("1"))
            {
                // The handled count (child count) is set in one of three ways. With two retries
                // and the revision's status count equal to the item's overlap, it becomes the
                // overlap, or the sort index when there is no minimum. Otherwise the slot index is
                // added to an existing count, or the count is rebuilt as sort index minus room and
                // night counts plus slot index: for example, 10 - 2 - 1 + 3 gives 10.
                if(filters.getRetries() == 2 && stopStore.countStatusesWithStatus(filters.getRowId()) -
                        item.getOverlap() == 0)
                {
                    if(item.getMinimum() > 0)
                    {
                        stop.setChildCount(item.getOverlap());
                    }
                    else
                    {
                        stop.setChildCount(stop.getSortIndex());
                    }
                }
                else if(stop.getChildCount() > 0)
                {
                    stop.setChildCount(stop.getChildCount() + stop.getSlotIndex());
                }
                else
                {
                    stop.setChildCount(stop.getSortIndex() - stop.getRoomCount() - stop.getNightCount() +
                            stop.getSlotIndex());
                }
                // Counts stored statuses with code "2" for the booking; the count becomes the
                // adult count, which the log calls handledWithException.
                int successCount = (int) stopStore
                        .countStatuses(stop.getBookingId(), "2");
                stop.setAdultCount(successCount);
                stop.setRoomCount(item.getDoneCount());
                stop.setStopCount(item.getMinimum());
                // Any handled-with-exception, done or total count above zero moves the status to
                // "2"; for example 0 + 0 + 1 still gives "2", and only all zeros keep "1".
                if(successCount + item.getDoneCount() + item.getTotalCount() > 0)
                {
                    stop.setStreet("2");
                }
            }
            else if(stopStatus.equals("3"))
            {
                // Status "3": handled counts are cleared, and the room count (logged as hindrance)
                // becomes the sort index minus the item's total, for example 10 - 4 = 6.
                stop.setChildCount(0);
                stop.setAdultCount(0);
                stop.setRoomCount(stop.getSortIndex() - item.getTotalCount());
            }
            else
            {
                // Any status other than "1", "3" or "5" ends the run by throwing
                // ErrorCodeException 2000, so no Flags is returned.
                log.error("Unexpected status {}.", stopStatus);
                throw new ErrorCodeException(2000).withDetail("Unexpected status.");
            }
            // Only an order without a billing time gets one stamped together with a new queue
            // item; an order that already has one keeps both.
            if(stop.getBillingAddress() == null)
            {
                stop.setBillingAddress(CadisTime.INSTANCE.now().toDateTime());
                stop.setRoute(store.getQueueRepository().createItem());
            }
            log.info("Status of order {} recalculated: reference: {}, handled:{}, "
                            + "handledWithException:{}, hindrance:{}, missing:{}, createdByMobile:{}, scanned:{}",
                    stop.getLocale(), stop.getSortIndex(), stop.getChildCount(),
                    stop.getAdultCount(), stop.getRoomCount(), stop.getNightCount(),
                    stop.getSlotIndex(), stop.getStopCount());
            orderWriter.saveOrderStatus(stop);
            // The session is resumed after each saved order, and the flag stays true once any
            // resume has returned true.
            needsSessionResume |= SessionUtils.resumeIfPaused();
            // Each ReservationAction that the configured settings select for this order has
            // matches called with the order.
            for(ReservationAction handler : ConfigHolder2.Instance.getApi().getSettings()
                    .itemsFor(stop))
            {
                handler.matches(stop);
            }
            // The item is flushed before its values are read; each payment is tied to the order's
            // booking id before it is saved as a photo.
            item.flush();
            for(Payment payment : item.values())
            {
                payment.setTimestamp(stop.getBookingId());
                orderWriter.savePhoto(payment);
            }
        }
        // Status 4 (some status "5" update returned no stop) takes precedence over 2 (some status
        // "1" item was incomplete); otherwise the status is 0.
        int status = cancelStop
                ? 4
                : requeueOrders
                ? 2
                : 0;
        return new Flags()
                .setCount(status)
                .setFlag(needsSessionResume);
    }

    @Override
    public Single<Integer> countFor(long id) {
        return routeSource.countFor(id);
    }

    @Override
    public void setIds(List<Long> ids) {
        routeSource.setIds(ids);
    }

    @Override
    public Observable<Summary> itemsFor(long id) {
        return routeSource.itemsFor(id);
    }

    @Override
    public Single<Flags> loadState() {
        // Deferred: nothing is recalculated until the Single is subscribed, and then
        // RecalculateTask runs the work through the store's submit.
        return Single.create(new SingleFromCallable(new RecalculateTask(this)));
    }

    @Override
    public Observable<Boolean> isReady() {
        // Wraps the route source's readiness as read when isReady is called, in a one-value
        // observable, so later changes are not seen.
        return ScalarSynchronousObservable.create(routeSource.isReady());
    }

    @Override
    public Observable<Reservation> loadSummary() {
        return routeSource.loadSummary();
    }

    @Override
    public Observable<Reservation> loadItem(long id) {
        return routeSource.loadItem(id);
    }

    @Override
    public String getStatusCode() {
        return routeSource.getStatusCode();
    }

    @Override
    public void setStatusCode(String code) {
        routeSource.setStatusCode(code);
    }

    @Override
    public String getSubStatus() {
        return routeSource.getSubStatus();
    }

    @Override
    public void setSubStatus(String status) {
        routeSource.setSubStatus(status);
    }

    @Override
    public Observable<Integer> count(String code) {
        return routeSource.count(code);
    }

    @Override
    public Single<Boolean> addItem(long id, String date) {
        return routeSource.addItem(id, date);
    }

    @Override
    public Single<Boolean> addItems(long id, Collection<Long> collection) {
        return routeSource.addItems(id, collection);
    }

    @Override
    public String getTitle() {
        // Title and description are aliases for the route source's status code and sub-status, the
        // same pair that recalculate reads.
        return getStatusCode();
    }

    @Override
    public void setTitle(String title) {
        setStatusCode(title);
    }

    @Override
    public String getDescription() {
        return getSubStatus();
    }

    @Override
    public void setDescription(String subtitle) {
        setSubStatus(subtitle);
    }
}
