/*
 * Assigns stops to the current process. assign either calls assignNow directly or first runs a
 * route lock check, which zips a recent position proposal with the stop ids through GeofenceCheck
 * and flat-maps the result into assignNow via AssignmentMapper. assignNow wraps an AssignTask that
 * submits a StopBatchTask to the store. The attach methods block while they read the open stops
 * with the same code, then either join a stop in process or create a status for the given or
 * cloned stop, putting the moved orders into the result.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopAssignmentService {
    private static final Logger log = LoggerFactory.getLogger(StopAssignmentService.class);
    final DataStore2 dataStore;
    final DataStore2.ListStore stopDao;
    final DataStore2.ChainTable orderDao;
    final DataStore2.LoadCounter packageDao;
    final ServiceApi config;
    private final DataStore2.AlarmRepository assignmentDao;
    private final DataStore2.TaskStore containerDao;

    /**
     * Static entry points that forward to attachToStop and markCompleted for callers that pass the
     * service explicitly.
     */
    static void access$2600(StopAssignmentService service, Stop stop, AssignmentResult result) {
        service.attachToStop(stop, result);
    }

    static void access$2900(StopAssignmentService service, Reservation order, Subscription3 packageStatus) {
        service.markCompleted(order, packageStatus);
    }

    /**
     * config is consulted on each assign call to decide whether the lock check is enabled.
     */
    public StopAssignmentService(DataStore2 dataStore, ServiceApi config) {
        this.dataStore = dataStore;
        this.stopDao = dataStore.getListStore();
        this.assignmentDao = dataStore.getAlarmRepository();
        this.containerDao = dataStore.getTaskStore();
        this.orderDao = dataStore.getChainTable();
        this.packageDao = dataStore.getLoadCounter();
        this.config = config;
    }

    public List<Long> listOpenStopIds() {
        return this.stopDao.getStopIdsByRoute(1);
    }

    /**
     * True when at least one stop id is returned for route 1.
     */
    public boolean hasOpenStops() {
        return listOpenStopIds().size() > 0;
    }

    /**
     * With z false or the configured status disabled, assignment starts at once. Otherwise the
     * lock check runs first and its emission is flat-mapped into assignNow; a scalar lock check,
     * or a scalar mapped result, is flattened directly instead of through the merge operator.
     */
    public Observable<AssignmentResult> assign(List<Long> list, String str, boolean z) {
        if (!z || !config.getStatus().isEnabled()) {
            return assignNow(list, str);
        }
        Observable<Void> checkRouteLock = checkRouteLock(list);
        AssignmentMapper mapper = new AssignmentMapper(this, list, str);
        if (checkRouteLock.getClass() == ScalarSynchronousObservable.class) {
            ScalarSynchronousObservable<Void> scalarCheck = (ScalarSynchronousObservable) checkRouteLock;
            return ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalarCheck, mapper));
        }
        Observable create = Observable.create(new OnSubscribeMap(checkRouteLock, mapper));
        if (create.getClass() == ScalarSynchronousObservable.class) {
            ScalarSynchronousObservable scalarCreate = (ScalarSynchronousObservable) create;
            UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
            return ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalarCreate, identity));
        }
        OperatorMerge flatten = OperatorMerge.Holder.INSTANCE;
        return Observable.create(new OnSubscribeLift(create.onSubscribe, flatten));
    }

    /** The begin screens' names for assign: begin the stops with the scanned code. */
    public Observable<AssignmentResult> beginStops(List<Long> list, String str, boolean z) {
        return assign(list, str, z);
    }

    public Observable<AssignmentResult> start(List<Long> list, String str, boolean z) {
        return assign(list, str, z);
    }

    /**
     * Builds an observable in which GeofenceCheck combines the position proposal, which is null
     * when no recent reading exists, with the stop ids.
     */
    private Observable<Void> checkRouteLock(List<Long> list) {
        RouteProposalTask proposalTask = new RouteProposalTask(this);
        Observable proposal = Observable.create(new OnSubscribeFromCallable(proposalTask));
        ScalarSynchronousObservable stopIds = ScalarSynchronousObservable.create(list);
        GeofenceCheck geofenceCheck = new GeofenceCheck(this);
        // the current position proposal and the stop ids are combined for the geofence check
        Observable sources = ScalarSynchronousObservable.create((Object) new Observable[]{proposal, stopIds});
        OperatorZip combiner = new OperatorZip<>(geofenceCheck);
        return Observable.create(new OnSubscribeLift(sources.onSubscribe, combiner));
    }

    /**
     * Nothing runs until the observable is subscribed; the task then submits the batch work to the
     * store.
     */
    Observable<AssignmentResult> assignNow(List<Long> list, String str) {
        AssignTask task = new AssignTask(this, list, str);
        return Observable.create(new OnSubscribeFromCallable(task));
    }

    /**
     * The status becomes "1" only when count equals sort index. The package billing is stamped with
     * the current time.
     */
    void markCompleted(Reservation order, Subscription3 packageStatus) {
        order.setProcessedCount(1);
        order.setPosition(1);
        // For example, a count of 3 with sort index 3 sets the street and zip code to "1" and "0",
        // while a count of 2 leaves them unchanged.
        if (order.getCount() == order.getSortIndex()) {
            order.setStreet("1");
            order.setZipCode("0");
        }
        this.orderDao.saveOrderStatus(order);
        packageStatus.setAutoRenew(true);
        packageStatus.setTier("1");
        packageStatus.setBilling(CadisTime.INSTANCE.now().toDateTime());
        packageStatus.setChannel("0");
        this.packageDao.insertPackageStatus(packageStatus);
    }

    /**
     * Looks for a stop in process with the same code. Without one, the given stop gets a new
     * status in state 1. With one, its orders are moved there, the given stop is refreshed when no
     * orders remain and parked otherwise, and the target is rebuilt. Either way the status and the
     * moved reservations are put into the result.
     */
    void attachToStop(Stop stop, AssignmentResult result) {
        Observable openStops = this.stopDao.observeStopsByCadisIds(Collections.singletonList(stop.getCode()), 1);
        OperatorToObservableList scheduler = OperatorToObservableList.Holder.INSTANCE;
        Observable scheduled = Observable.create(new OnSubscribeLift(openStops.onSubscribe, scheduler));
        BlockingObservable awaiter = new BlockingObservable<>(scheduled);
        ArrayList collected = new ArrayList<>();
        Observable awaitable = awaiter.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(awaitable, identity));
        OperatorSingle collector = new OperatorSingle<>(collected);
        // All open stops with this code are read as one blocking list; unlike the cancellation
        // lookups, no take of one is applied.
        List list = (List) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, collector)));
        Stop target = new StopContainerAttacher().findAttachTarget(stop, list);
        boolean attached;
        OptionalRecord status;
        if (target == null) {
            target = stop;
            attached = false;
            status = createStopStatus(stop, 1);
        } else {
            log.info("Stop {}/{} in process detected, attach Order to this Stop.", target.getId(), target.getCode());
            attached = true;
            status = this.stopDao.getStatusForStop(target.getId().longValue());
        }
        ArrayList<Reservation> orders = new ArrayList<>();
        Observable stopOrders = this.orderDao.findOrdersByPackage(stop.getId().longValue());
        UnfinishedOrderFilter filter = new UnfinishedOrderFilter(this);
        // UnfinishedOrderFilter drops orders before StopAssignSubscriber receives them, together
        // with the attach flag, the target, the status and the list it fills.
        Observable.create(new OnSubscribeFilter(stopOrders, filter)).subscribe(new StopAssignSubscriber(this, attached, target, status, orders));
        if (attached) {
            if (this.orderDao.countOrdersByPackage(stop.getId().longValue()) == 0) {
                log.info("Deleting Stop {}/{} after detaching Orders.", stop.getId(), stop.getCode());
                this.stopDao.refreshStop(stop.getId().longValue());
            } else {
                log.info("Parking Stop <{}/{}> after detaching Orders}.", stop.getId(), stop.getCode());
                stop.setParked(true);
                this.stopDao.saveStop(stop);
            }
            // The target is rebuilt by id with flag false and then saved.
            Stop rebuilt = new OrderStateUpdater().rebuildStop(target.getId(), false);
            this.stopDao.saveStop(rebuilt);
        }
        result.putStopOrders(status, orders);
    }

    /**
     * Marks the given status as 3 and saves it first, then looks for a stop in process with the
     * same code. Without one, the stop is copied with its signers and alarm schedule into a new
     * stop that gets a state 2 status; with one, that stop's existing status is used. Reservations
     * at state 4 under the old status number go to ReassignSubscriber, and only an existing target
     * is rebuilt, with flag true.
     */
    final void attachToCloneStop(Stop stop, OptionalRecord status, AssignmentResult result) {
        status.setStatus(Integer.valueOf(3));
        this.stopDao.saveStopStatus(status);
        Observable openStops = this.stopDao.observeStopsByCadisIds(Collections.singletonList(stop.getCode()), 1);
        OperatorToObservableList scheduler = OperatorToObservableList.Holder.INSTANCE;
        Observable scheduled = Observable.create(new OnSubscribeLift(openStops.onSubscribe, scheduler));
        BlockingObservable awaiter = new BlockingObservable<>(scheduled);
        ArrayList collected = new ArrayList<>();
        Observable awaitable = awaiter.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(awaitable, identity));
        OperatorSingle collector = new OperatorSingle<>(collected);
        List list = (List) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, collector)));
        Stop target = new StopContainerAttacher().findAttachTarget(stop, list);
        boolean attached;
        OptionalRecord targetStatus;
        if (target == null) {
            log.info("No Stop in process detected, clone Stop {}/{}.", stop.getId(), stop.getCode());
            target = this.stopDao.copyStop(stop, false);
            this.stopDao.copySigners(stop, target);
            this.assignmentDao.moveSchedule(stop, target);
            attached = false;
            targetStatus = createStopStatus(target, 2);
        } else {
            log.info("Stop {}/{} in process detected, attach Order to this Stop.", target.getId(), target.getCode());
            attached = true;
            targetStatus = this.stopDao.getStatusForStop(target.getId().longValue());
        }
        ArrayList<Reservation> orders = new ArrayList<>();
        this.orderDao.findOrderStatusesByState(status.getNumber().longValue(), Integer.valueOf(4)).subscribe(new ReassignSubscriber(this, target, targetStatus, orders));
        if (attached) {
            Stop rebuilt = new OrderStateUpdater().rebuildStop(target.getId(), true);
            this.stopDao.saveStop(rebuilt);
        }
        result.putStopOrders(targetStatus, orders);
    }

    /**
     * Reuses the stop's existing status with a warning, or makes a new one, then overwrites its
     * fields and saves it. Each call sets a fresh random UUID title and the current time, so
     * repeating it for the same stop changes both.
     */
    protected OptionalRecord createStopStatus(Stop stop, int i) {
        OptionalRecord status = this.stopDao.getStatusForStop(stop.getId().longValue());
        if (status == null) {
            status = new OptionalRecord();
        } else {
            log.warn("Status for stop <{}/{}> already exists.", stop.getId(), stop.getCode());
        }
        status.setPosition(stop.getPriority());
        status.setStopId(stop.getId().longValue());
        status.setState("0");
        status.setStatus(Integer.valueOf(i));
        status.setTitle(UUID.randomUUID().toString());
        status.setNumber(stop.getCode());
        status.setPath(CadisTime.INSTANCE.now().toDateTime());
        this.stopDao.saveStopStatus(status);
        return status;
    }

    /**
     * Returns the container with this id, creating, stamping and saving one only when none exists;
     * an existing container is returned unchanged apart from a warning.
     */
    protected Journey createContainer(long id) {
        Journey container = this.containerDao.findById(id);
        if (container == null) {
            container = new Journey().setId(id);
            container.setLastSeen(CadisTime.INSTANCE.now().toDateTime());
            this.containerDao.save(container);
        } else {
            log.warn("Status for container <{}> already exists.", Long.valueOf(container.getNumber()));
        }
        return container;
    }
}
