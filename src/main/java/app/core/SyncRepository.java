/*
 * Wraps an ItemRepositoryApi as a DetailSource: most calls, from ids and title to counts and item
 * lookups, are forwarded to it unchanged, while loadState and runSync add work against the store
 * from StoreHolder2. runSync reads every page from the source, and for each page item whose key
 * finds a reservation it walks from that reservation to its media item, stop and job, applies each
 * of the reservation's subscriptions through StatusUpdater and records the outcome. After all
 * pages it updates the collected stops and returns a Flags whose count ranks the outcomes seen.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncRepository implements DetailSource {
    private static final Logger logger = LoggerFactory.getLogger(SyncRepository.class);
    private final ItemRepositoryApi source;
    /**
     * Declared before the four stores because field initializers run in order; placed after them,
     * they would read a null database.
     */
    final DataStore2 database = StoreHolder2.Instance.getStore();
    private final DataStore2.ListStore playlistDao = database.getListStore();
    private final DataStore2.ChainTable albumDao = database.getChainTable();
    private final DataStore2.LoadCounter trackDao = database.getLoadCounter();
    private final DataStore2.TaskStore artistDao = database.getTaskStore();

    public SyncRepository(ItemRepositoryApi source) {
        this.source = source;
    }

    @Override
    public void setIds(List<Long> ids) {
        source.setIds(ids);
    }

    @Override
    public Observable<Reservation> loadSummary() {
        return source.loadSummary();
    }

    @Override
    public Observable<Reservation> loadItem(long id) {
        return source.loadItem(id);
    }

    @Override
    public String getTitle() {
        // Maps to the source's getTitle2 and setTitle2, the value runSync passes on as index.
        return source.getTitle2();
    }

    @Override
    public void setTitle(String title) {
        source.setTitle2(title);
    }

    @Override
    public String getDescription() {
        return source.getDescription();
    }

    @Override
    public void setDescription(String desc) {
        source.setDescription(desc);
    }

    @Override
    public Observable<Integer> count(String status) {
        return source.count(status);
    }

    @Override
    public Single<Flags> loadState() {
        // SingleFromCallable runs the task only on subscription, once per subscriber; nothing runs
        // when loadState itself is called.
        return Single.create(new SingleFromCallable(new LoadAndPublishTask(this)));
    }

    final Flags runSync() throws IOException {
        // The source emits maps of page items; ValueMapper flattens each map into its values, and
        // the lift below collects them all into one list.
        Observable pages = source.loadPages().flatMap(new ValueMapper(this));
        OperatorToObservableList pageOperator = OperatorToObservableList.Holder.INSTANCE;
        Observable pageList = Observable.create(new OnSubscribeLift(pages.onSubscribe, pageOperator));
        BlockingObservable blockingPages = new BlockingObservable<>(pageList);
        ArrayList emptyPages = new ArrayList<>();
        Observable pagesSource = blockingPages.o;
        UtilityFunctions.Identity pagesTerminal = UtilityFunctions.Identity.INSTANCE;
        Observable lastPages = Observable.create(new OnSubscribeMap(pagesSource, pagesTerminal));
        OperatorSingle pagesDefault = new OperatorSingle<>(emptyPages);
        // Blocks the calling thread until loadPages completes and rethrows its error.
        List itemsList = (List) blockingPages.blockForSingle(Observable.create(new OnSubscribeLift(lastPages.onSubscribe, pagesDefault)));
        // One set per outcome; their sizes alone decide the result, and stopsToUpdate also drives
        // the status updates after the loop.
        Set<Passenger> statusOnePassengers = new HashSet<>();
        Set<Stop> stopsToUpdate = new HashSet<>();
        Set<MediaItem> statusTwoTracks = new HashSet<>();
        Set<Stop> statusThreeStops = new HashSet<>();
        Set<DeviceInfo3> statusFourJobs = new HashSet<>();
        for (PageItems items : (List<PageItems>) itemsList) {
            String index = source.getTitle2();
            // Read again for each page item; a null description is passed on as "0".
            String title = source.getDescription() != null ? source.getDescription() : "0";
            Reservation summary = albumDao.findItem(items.getInfo().getKey());
            // Page items with no matching reservation are skipped and not flushed. Only summary is
            // null-checked; the media item, stop and job found from it are used as returned.
            if (summary != null) {
                MediaItem track = albumDao.findMediaItem(summary.getCreatedAt());
                Stop stop = playlistDao.getStop(track.getTimestamp());

                DeviceInfo3 job = artistDao.findContainer(stop.getJobId());
                Observable subscriptionSource = trackDao.loadSubscriptions(summary.getBookingId());
                OperatorToObservableList subscriptionOperator = OperatorToObservableList.Holder.INSTANCE;
                Observable subscriptionList = Observable.create(new OnSubscribeLift(subscriptionSource.onSubscribe, subscriptionOperator));
                BlockingObservable blockingSubscriptions = new BlockingObservable<>(subscriptionList);
                ArrayList emptySubscriptions = new ArrayList<>();
                Observable subscriptionsSource = blockingSubscriptions.o;
                UtilityFunctions.Identity subscriptionsTerminal = UtilityFunctions.Identity.INSTANCE;
                Observable lastSubscriptions = Observable.create(new OnSubscribeMap(subscriptionsSource, subscriptionsTerminal));
                OperatorSingle subscriptionsDefault = new OperatorSingle<>(emptySubscriptions);
                // Blocking list of the reservation's subscriptions, collected the same way as the
                // pages.
                List subscriptions = (List) blockingSubscriptions.blockForSingle(Observable.create(new OnSubscribeLift(lastSubscriptions.onSubscribe, subscriptionsDefault)));

                for (Subscription3 subscription : (List<Subscription3>) subscriptions) {
                    Passenger passenger = trackDao.loadPackage(subscription.getStartTime());
                    // Status 1 only records the passenger; any other status marks the stop for
                    // update and notifies the result listener, and statuses 3 and 4 take the stop
                    // back out.
                    int status = StatusUpdater.applyRequestStatus(items, track, summary, subscription, index, title);
                    if (status == 1) {
                        statusOnePassengers.add(passenger);
                    } else {
                        stopsToUpdate.add(stop);
                        if (status == 2) {
                            statusTwoTracks.add(track);
                        } else if (status == 3) {
                            statusThreeStops.add(stop);
                            // Removal depends on order: with statuses 2 then 3 the stop ends up
                            // out of stopsToUpdate, but with 3 then 2 it is added back and
                            // updated.
                            stopsToUpdate.remove(stop);
                        } else if (status == 4) {
                            statusFourJobs.add(job);
                            stopsToUpdate.remove(stop);
                        }
                        AppConfigProvider.Instance.getApiClient().serviceClient().createResultListener().onItem(track, passenger, subscription);
                    }
                }
                // Flushed once, after all of its reservation's subscriptions are applied.
                items.flush();
            }
        }
        OrderStatusUpdater updater = new OrderStatusUpdater();
        for (Stop stop : stopsToUpdate) {
            updater.updateStatus(stop);
        }
        // Status 4 anywhere gives 5, else any 3 gives 4, else any 2 gives 3, else any 1 gives 1,
        // otherwise 0; e.g. statuses 1, 2 and 1 give 3, and only statuses such as 0 give 0 even
        // though their stops were updated.
        if (statusFourJobs.size() > 0) {
            return new Flags().setCount(5);
        } else if (statusThreeStops.size() > 0) {
            return new Flags().setCount(4);
        } else if (statusTwoTracks.size() > 0) {
            return new Flags().setCount(3);
        } else if (statusOnePassengers.size() > 0) {
            return new Flags().setCount(1);
        }
        return new Flags().setCount(0);
    }

    @Override
    public Observable<Boolean> isReady() {
        // Calls source.isReady() at once and wraps that single value, so later changes in the
        // source are not seen by subscribers.
        return ScalarSynchronousObservable.create(source.isReady());
    }

    @Override
    public Single<Boolean> addItem(long id, String title) {
        return source.addItem(id, title);
    }

    @Override
    public Single<Boolean> addItems(long id, Collection<Long> ids) {
        return source.addItems(id, ids);
    }

    @Override
    public Observable<Summary> itemsFor(long id) {
        return source.itemsFor(id);
    }

    @Override
    public Single<Integer> countFor(long id) {
        return source.countFor(id);
    }
}
