/*
 * Drives the release screen for a fixed list of ids. reload runs two queries, details mapped to
 * LoadingProgress and stats mapped to OrderSummary. Each is subscribed on the subscribe scheduler
 * and delivered on the observe scheduler. startRelease wraps the release call in a
 * CachedObservable and registers it in RequestRegistry under "RELEASE_LOADING_LIST", so that a
 * recreated presenter finds it in onRestoreState and subscribes again. While that entry exists,
 * reload does nothing. Stop events trigger reloads or the cancelled dialog. Each subscription is
 * kept in a field, closed before it is replaced, and closed in onDestroy.
 */
package app.core;

import app.core.RequestRegistry.PendingRequest;

import de.greenrobot.event.EventBus;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import rx.Scheduler;

public class ReleaseLoadingPresenterImpl extends BasePresenter4<ReleaseLoadingView> implements ReleaseLoadingPresenter
{
    private final SubscribeSchedulerProvider subscribeProvider;
    private final ObserveSchedulerProvider observeProvider;
    private final DetailQuery repository;
    private final PageService loader;

    /**
     * Fixed for the presenter's lifetime. Reloads, event checks and the release all use this same
     * list.
     */
    private final List<Long> ids;

    /**
     * Each field holds the latest subscription of its kind so it can be closed before a new one
     * replaces it. All three are null until the first reload or release.
     */
    private Subscription2 progressSubscription;
    private Subscription2 releaseSubscription;
    private Subscription2 summarySubscription;


    public ReleaseLoadingPresenterImpl(final ReleaseLoadingView victim,
                                       final List<Long> ids,
                                       final DetailQuery repository,
                                       final SubscribeSchedulerProvider subscribeScheduler,
                                       final ObserveSchedulerProvider observeScheduler)
    {
        super(ReleaseLoadingPresenterImpl.class.getName(), victim);
        this.ids = ids;

        this.repository = repository;
        this.subscribeProvider = subscribeScheduler;
        this.observeProvider = observeScheduler;

        // The release service is taken from the repository once, here, and reused by every
        // startRelease.
        this.loader = repository.newItemBuilder();
    }

    @Override
    public void onRestoreState(final Bundle savedInstanceState)
    {
        super.onRestoreState(savedInstanceState);

        // Continue / restore in-flight write operation
        final PendingRequest<Integer> request = RequestRegistry.Instance
                .find("RELEASE_LOADING_LIST");
        // Only subscribes again to the request that is already registered and creates no new one,
        // so the release is not started a second time after the screen is recreated.
        if(request != null){
            this.runRelease(request);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Register contract - first half
        EventBus.getDefault().register(this);

        // Load details
        this.reload();
    }

    @Override
    public void onStart()
    {
        // Unregister contract - second half
        EventBus.getDefault().unregister(this);

        super.onStart();
    }

    /**
     * Runs on the posting thread, following EventBus's onEvent naming. It reloads at most once per
     * event, on the first changed stop whose pk is in ids.
     */
    public void onEvent(final StopGroup event)
    {
        logger.debug("Event {} received.", event);

        // Find changes in existing details
        for(final StopDescription model : event.getChangedStops().values()){
            if(this.ids.contains(model.getPk())){
                this.reload();
                return;
            }
        }
    }

    public void onEventMainThread(final StopCollection event)
    {
        logger.debug("Event {} received.", event);

        // Starts with every id and removes each one found among the event's stops. With ids [5,
        // 9], stops {5, 9, 12} leave nothing, so the cancelled dialog is shown; stops {5} leave
        // [9], so the screen reloads.
        final List<Long> notFound = new ArrayList<>(this.ids);

        for(final StopDescription stop : event.getStops().values()){
            if(notFound.contains(stop.getPk())){
                // Long.valueOf makes this call List.remove(Object), so the id is removed by value
                // and is never treated as an index.
                notFound.remove(Long.valueOf(stop.getPk()));
            }
        }

        if(notFound.isEmpty()) {
            this.view.showCancelled();
            return;
        }

        this.reload();
    }

    private void reload()
    {
        // Don't reload while committing
        final PendingRequest holder = RequestRegistry.Instance
                .find("RELEASE_LOADING_LIST");
        // holder is null unless startRelease has registered a request that ReleaseCompleteCallback
        // has not yet removed.
        if(holder == null){
            // Closing the previous details subscription first keeps a late result from an older
            // load away from the view.
            ResourceCloser.closeAll(this.progressSubscription);
            final Single details = this.repository.loadDetails(this.ids, "DISPLAY");
            final ProgressMapper progressMapper = new ProgressMapper(this);
            final Single mappedDetails = Single.create(new SingleOnSubscribeMap(details, progressMapper));
            // Subscribe on the worker scheduler, deliver on the observe scheduler
            final Scheduler detailsScheduler = this.subscribeProvider.getScheduler();
            // A ScalarSynchronousSingle already holds its value, so scalarScheduleOn only moves
            // delivery of that value onto the scheduler. Any other Single is wrapped in
            // SingleSubscribeOn so that its subscription runs there.
            final Single detailsSequence = (mappedDetails instanceof ScalarSynchronousSingle
                    ? ((ScalarSynchronousSingle) mappedDetails).scalarScheduleOn(detailsScheduler)
                    : Single.create(new SingleSubscribeOn(mappedDetails, detailsScheduler)))
                    .observeOn(this.observeProvider.getScheduler());
            final Subscriber progressObserver = new ProgressObserver(this);
            progressObserver.onStart();
            this.progressSubscription = detailsSequence.subscribe(new ObserverSubscriber<>(progressObserver));

            // Stats follow the same pattern on their own, so progress and summary can reach the
            // view in either order.
            ResourceCloser.closeAll(this.summarySubscription);
            final Single stats = this.repository.loadStats(this.ids);
            final SummaryMapper5 summaryMapper = new SummaryMapper5(this);
            final Single mappedStats = Single.create(new SingleOnSubscribeMap(stats, summaryMapper));
            final Scheduler statsScheduler = this.subscribeProvider.getScheduler();
            final Single statsSequence = (mappedStats instanceof ScalarSynchronousSingle
                    ? ((ScalarSynchronousSingle) mappedStats).scalarScheduleOn(statsScheduler)
                    : Single.create(new SingleSubscribeOn(mappedStats, statsScheduler)))
                    .observeOn(this.observeProvider.getScheduler());
            final Subscriber summaryObserver = new SummaryObserver(this);
            summaryObserver.onStart();
            this.summarySubscription = statsSequence.subscribe(new ObserverSubscriber<>(summaryObserver));
        }
    }

    @Override
    public void onDestroy()
    {
        // Close open subscriptions
        ResourceCloser.closeAll(this.releaseSubscription, this.progressSubscription,
                this.summarySubscription);
        super.onDestroy();
    }

    @Override
    public void startRelease()
    {
        // Start release for the given ids
        final Single<Integer> observable = this.loader.release(this.ids);
        // CachedObservable subscribes to the release at most once and replays its result to later
        // subscribers, such as the one runRelease makes after recreation. 16 is the initial
        // capacity hint.
        final CachedObservable<Integer> flows = CachedObservable.from(Observable.create(
                new SingleToObservable<>(observable.onSubscribe)), 16);

        // Register so we continue on the same items if the app stops between read and write
        final PendingRequest<Integer> holder = new PendingRequest<>("RELEASE_LOADING_LIST",
                flows);
        // The request is registered before subscribing, so reload already sees the pending entry
        // and skips.
        RequestRegistry.Instance.register(holder);
        this.runRelease(holder);
    }

    private void runRelease(final PendingRequest<Integer> holder)
    {
        // Closing the previous subscription first means at most one release subscription is held
        // at a time.
        ResourceCloser.closeAll(this.releaseSubscription);
        // The view stays busy until ReleaseResultObserver clears it for result 2 or 3; result 0
        // finishes the screen instead.
        this.view.setBusy(true);

        final Single<Integer> seq = holder.getObservable().toSingle();
        final Scheduler scheduler = this.subscribeProvider.getScheduler();
        final Single observable = (seq instanceof ScalarSynchronousSingle
                ? ((ScalarSynchronousSingle) seq).scalarScheduleOn(scheduler)
                : Single.create(new SingleSubscribeOn(seq, scheduler)))
                .observeOn(this.observeProvider.getScheduler());
        final ReleaseCompleteCallback callback = new ReleaseCompleteCallback(this);

        // SingleDoAfterTerminate runs the callback once success or error has been delivered. After
        // that, reload works again, and a later startRelease registers a fresh request.
        this.releaseSubscription = Single.create(new SingleDoAfterTerminate(observable, callback))
                .subscribe(new ReleaseResultObserver(this));
    }

    @Override
    public void onCancelled()
    {
        this.view.finish();
    }

    @Override
    public void onClose()
    {
        this.view.finish();
    }
}
