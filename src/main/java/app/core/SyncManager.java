/*
 * Implements DetailKeys mostly by forwarding to a SessionStore2, and adds a sync that applies
 * stored snapshots to subscriptions. syncAsync wraps SummaryLoadTask, which submits
 * SummaryInnerTask to the store, which in turn calls performSync. syncNow and cancelSync do no
 * work. performSync flattens the snapshot maps and applies each snapshot's tier and channel
 * through StatusUpdater. It then pushes changed records to the remote client, refreshes the order
 * status of affected stops, and reports the most severe outcome as a result code.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncManager implements DetailKeys {

    private final static Logger LOG = LoggerFactory.getLogger(SyncManager.class);
    final DataStore2 database;
    private final DataStore2.ListStore pageDao;
    private final DataStore2.ChainTable recordDao;
    private final DataStore2.LoadCounter linkDao;
    private final DataStore2.TaskStore cacheDao;
    private final SessionStore2 delegate;

    public SyncManager(SessionStore2 delegate) {
        database = StoreHolder2.Instance.getStore();
        pageDao = database.getListStore();
        recordDao = database.getChainTable();
        linkDao = database.getLoadCounter();
        cacheDao = database.getTaskStore();
        this.delegate = delegate;
    }


    @Override
    public void removeByIds(List<Long> idList) {
        delegate.removeByIds(idList);
    }

    @Override
    public void saveRecord(DateTime item) {
        delegate.saveRecord(item);
    }

    @Override
    public void setFlag(boolean isChecked) {
        delegate.setFlag(isChecked);
    }

    @Override
    public Observable<MediaItem> loadItem(long id) {
        return delegate.loadPageInfo(id);
    }

    @Override
    public Observable<Subscription3> loadPage(long recordId) {
        return delegate.loadPage(recordId);
    }

    @Override
    public Observable<Subscription3> loadAllPages() {
        return delegate.loadAllPages();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public void setTitle(String title) {
        delegate.setTitle(title);
    }

    @Override
    public String getDescription() {
        return delegate.getDescription();
    }

    @Override
    public void setDescription(String description) {
        delegate.setDescription(description);
    }

    @Override
    public Observable<SummaryItem> loadSegment(long segmentId) {
        return delegate.loadSegment(segmentId);
    }

    @Override
    public Single<Integer> countRecords(long historyId) {
        return delegate.countRecords(historyId);
    }

    @Override
    public Single<Boolean> updateName(long itemId, String name) {
        return delegate.updateName(itemId, name);
    }

    @Override
    public Single<Boolean> removeItems(long recordId, Collection<Long> itemIds) {
        return delegate.removeItems(recordId, itemIds);
    }

    @Override
    public Single<SessionInfo3> syncAsync() {
        SummaryLoadTask callable = new SummaryLoadTask(this);
        return Single.create(new SingleFromCallable(callable));
    }

    @Override
    public Single<SessionInfo3> syncNow() {
        // Emits null at once without syncing, so callers must handle a null SessionInfo3;
        // cancelSync behaves the same way.
        return new ScalarSynchronousSingle<>(null);
    }

    @Override
    public Single<SessionInfo3> cancelSync() {
        return new ScalarSynchronousSingle<>(null);
    }

    // Result codes: 4, 3 and 2 when device infos, stops or media items were removed, 1 when snapshots were skipped, else 0.
    final SessionInfo3 performSync() throws IOException {


        // ValuesMapper2 flattens each emitted map into its Session3 values; the map keys are not
        // used.
        final Observable valuesObs = delegate.loadSnapshots()
                .flatMap(new ValuesMapper2(this));
        // Flatten the snapshots and collect them into a list, blocking
        OperatorToObservableList operator = OperatorToObservableList.Holder.INSTANCE;
        Observable merged = Observable.create(new OnSubscribeLift(valuesObs.onSubscribe, operator));
        BlockingObservable blocking = new BlockingObservable<>(merged);
        ArrayList collected = new ArrayList<>();
        Observable source = blocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
        OperatorSingle collector = new OperatorSingle<>(collected);
        // Blocks the calling thread until all snapshots have been gathered into one list.
        List valuesList = (List) blocking.blockForSingle(Observable.create(new OnSubscribeLift(mapped.onSubscribe, collector)));

        Set<Stop> terminalStops = new HashSet<>();
        Set<MediaItem> skipedSubs = new HashSet<>();
        Set<DeviceInfo3> skipedRecords = new HashSet<>();
        Set<Stop> lateStops = new HashSet<>();
        Set<Long> ids = new HashSet<>();


        for (Session3 snapshot : (List<Session3>) valuesList) {


            // Tier and channel are read from the delegate's title and description for each
            // snapshot and passed on as newTier and channel.
            String tier = delegate.getTitle();
            String channel = delegate.getDescription();


            final Subscription3 subscription = linkDao.findSubscription(snapshot.getRecord().getSubscriptionId());
            if (subscription != null) {

                // The reservation, order, stop, container and package are all fetched before
                // applyStatusChange runs. Its finalizeStatus may delete the order and container
                // rows, so holding these objects keeps the later pushes and set entries supplied.
                final Reservation record = recordDao.getOrderStatusById(subscription.getOwnerId());
                final MediaItem item = recordDao.getOrder(record.getCreatedAt());
                final Stop stop = pageDao.getStop(item.getTimestamp());
                final DeviceInfo3 deviceInfo = cacheDao.findContainer(stop.getDeviceInfoId());
                final Passenger link = linkDao.loadPackage(subscription.getStartTime());

                final int skipped = StatusUpdater.applyStatusChange(item, subscription, snapshot.getPageEntries(), tier, channel);

                // A result of 1 means the change was rejected; such snapshots are recorded in ids
                // and nothing is pushed for them.
                if (skipped != 1) {


                    // The finalizeStatus levels map as follows. Level 2 (order deleted) keeps the
                    // item and marks its stop terminal. Level 3 records a late stop, and level 4
                    // records the container. Level 0 also marks the stop terminal.
                    if (skipped == 2) {
                        skipedSubs.add(item);
                        terminalStops.add(stop);
                    } else if (skipped == 3) {
                        lateStops.add(stop);
                    } else if (skipped == 4) {
                        skipedRecords.add(deviceInfo);
                    } else {
                        terminalStops.add(stop);
                    }

                    // An IOException from either push leaves performSync at once. Later snapshots
                    // are then neither applied nor flushed, and no order status is updated.
                    pushRecordToRemote(subscription, item, link);
                    pushFormToRemote(subscription, record);


                } else {
                    ids.add(snapshot.getId());
                }

            } else {
                ids.add(snapshot.getId());
            }

            // Runs for every snapshot, whether rejected or not.
            snapshot.flushRemoved();

        }


        OrderStatusUpdater orderStatusUpdater = new OrderStatusUpdater();
        // Order status is updated once per set entry, only after all snapshots have been applied.
        for (Stop stop : terminalStops) {

            orderStatusUpdater.updateStatus(stop);
        }

        // Codes are checked from most to least severe. For example, a run with one level-3 result
        // and one missing subscription returns 3.
        if (skipedRecords.size() > 0) {
            return new SessionInfo3().setResultCode(4);
        } else if (lateStops.size() > 0) {
            return new SessionInfo3().setResultCode(3);
        } else if (skipedSubs.size() > 0) {
            return new SessionInfo3().setResultCode(2);
        } else if (ids.size() > 0) {
            return new SessionInfo3().setResultCode(1);
        } else {
            return new SessionInfo3().setResultCode(0);
        }
    }

    private void pushFormToRemote(Subscription3 status, Reservation record) throws IOException {

        // Sends the reservation, together with the subscription as a one-element list, to the API
        // client's result listener.
        AppConfigProvider.Instance.getApiClient().serviceClient().createResultListener().onResult(record, Collections.singletonList(status));


    }

    private void pushRecordToRemote(Subscription3 subscription, MediaItem item, Passenger link) throws IOException {
        AppConfigProvider.Instance.getApiClient().serviceClient().createResultListener().onItem(item, link, subscription);
    }

    @Override
    public Observable<Boolean> observeSyncStatus() {

        // Wraps the status value read at call time in an Observable that emits just that value.
        return ScalarSynchronousObservable.create(delegate.getSyncStatus());
    }
}
