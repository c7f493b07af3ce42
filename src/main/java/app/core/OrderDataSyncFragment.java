/*
 * Sync fragment that runs the order data sync once and survives pause and recreation. It keeps the
 * replaying sync observable in RequestRegistry under one fixed key, resubscribes on every resume
 * and unsubscribes on every pause. Work is subscribed on the GlobalTaskProvider scheduler and
 * observed on the DefaultTaskProvider scheduler. OrderSyncObserver clears the presenter's selected
 * state and reports the outcome.
 */
package app.core;

import de.greenrobot.event.EventBus;
import rx.Scheduler;

public class OrderDataSyncFragment extends SyncFragment {

    /**
     * Non-null only between onResume and onPause.
     */
    private Subscription2 subscription;

    private final SubscribeSchedulerProvider subscribeScheduler
            = new GlobalTaskProvider();

    private final ObserveSchedulerProvider observeScheduler
            = new DefaultTaskProvider();

    public OrderDataSyncFragment() {
        super(OrderDataSyncFragment.class.getName());
    }

    @Override
    public Marker3 createModel() {
        return createModelImpl();
    }

    @Override
    public PresenterCallbacks createView() {
        return createViewImpl();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((SelectablePresenter)view).setSelected(true);

        // Reuses a registered sync when one exists, so returning to the fragment joins the run in
        // progress or replays its outcome instead of starting again.
        Observable<Void> cached;
        RequestRegistry.PendingRequest<Void> pending =
                RequestRegistry.Instance.find("ORDER_DATA_SYNC_OPEN");
        if (pending == null) {
            Observable<Void> orderSync = createSyncObservable();
            Observable<Void> thisOrderSync =
                    cached = CachedObservable.from(orderSync, 16);
            RequestRegistry.PendingRequest<Void> thisPending =
                    new RequestRegistry.PendingRequest<>("ORDER_DATA_SYNC_OPEN", thisOrderSync);
            RequestRegistry.Instance.register(thisPending);
        } else {
            // The registered observable is already cached, so a new subscriber receives its
            // replayed outcome.
            cached = pending.getObservable();
        }

        // Notifications reach the observer on the DefaultTaskProvider scheduler.
        Scheduler observeOn = this.observeScheduler.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        final Observable<Void> wrappedObservable = cached instanceof ScalarSynchronousObservable ?
                ((ScalarSynchronousObservable)cached).scalarScheduleOn(observeOn) :
                Observable.create(new OnSubscribeLift(cached.onSubscribe, new OperatorObserveOn<>(observeOn, bufferSize)));

        subscription =
                wrappedObservable.subscribe(createSyncObserver());
    }

    @Override
    public void onPause() {
        // Unsubscribing detaches only this observer. The registry entry remains, so the next
        // onResume subscribes to the same sync again.
        subscription.unsubscribe();
        subscription = null;
        super.onPause();
    }

    protected SelectablePresenter createViewImpl() {
        return new ProgressPresenter(this);
    }

    protected ImportantMarker createModelImpl() {
        return null;
    }

    private Observable<Void> createSyncObservable() {
        final OrderSyncSession sync = new OrderSyncSession(provideContext());
        final Observable<Void> orderSync = sync.startSync(true);
        final Scheduler subscribeTaskScheduler = subscribeScheduler.getScheduler();
        // startSync's work is subscribed on the GlobalTaskProvider scheduler, off the caller's
        // thread.
        return orderSync instanceof ScalarSynchronousObservable ?
                ((ScalarSynchronousObservable)orderSync).scalarScheduleOn(subscribeTaskScheduler) :
                Observable.create(new OperatorSubscribeOn(orderSync, subscribeTaskScheduler));
    }

    public Observer<? super Void> createSyncObserver() {
        return new OrderSyncObserver(this);
    }

    @Override
    public void onSuccess() {
        // Removing the entry makes the next onResume start a new sync.
        RequestRegistry.Instance.unregister("ORDER_DATA_SYNC_OPEN");
        EventBus.getDefault().post(new LoadingEvent().setSuccess(true));
    }

    @Override
    public void onFailure() {
        RequestRegistry.Instance.unregister("ORDER_DATA_SYNC_OPEN");
        EventBus.getDefault().post(new LoadingEvent().setSuccess(false));
    }
}
