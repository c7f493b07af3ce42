/*
 * Presenter for one container's route detail. onStart registers it on the default EventBus and
 * loads data; onStop unregisters it and clears all pending subscriptions. loadData issues two
 * independent Single requests. The route detail is mapped by ItemMapper6 into an ItemsBuilder for
 * ItemsSubscriber, and the route stats are mapped by StopMapper into a StopInfo2 for
 * StopsSubscriber. Stop events that mention this container trigger a reload.
 */
package app.core;

import de.greenrobot.event.EventBus;
import rx.Scheduler;

public class ItemsPresenter extends BasePresenter2<ItemsView2>
        implements ItemsDialogPresenter {

    private final CompositeSubscription disposables
            = new CompositeSubscription();

    private final RouteApi api;

    private final long containerId;

    final DataProvider dataProvider;

    protected ItemsPresenter(
            ItemsView2 view,
            long containerId, RouteApi service,
            SubscribeSchedulerProvider interactor,
            ObserveSchedulerProvider router,
            DataProvider dataProvider) {
        super(ItemsPresenter.class.getName(), view);
        this.containerId = containerId;
        this.api = service;
        this.interactor = interactor;
        this.router = router;
        this.dataProvider = dataProvider;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered before loading, so a stop event that arrives during the first load triggers
        // another load.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    public void onStop() {
        // Unregisters before clearing, so no event can start a new load after the subscriptions
        // are released.
        EventBus.getDefault().unregister(this);
        // clear, unlike unsubscribe, leaves the composite usable, so a later onStart can add new
        // subscriptions to it.
        disposables.clear();
        super.onStop();
    }

    public void onEvent(final StopGroup event) {
        logger.debug("Event {} received.", event);
        // One matching stop is enough; break keeps an event from reloading more than once when
        // several of its stops match.
        for (StopDescription stop : event.getStops().values()) {
            if (containerId == stop.getCadisPk()) {
                this.loadData();
                break;
            }
        }
    }

    /**
     * Same matching as the StopGroup handler: a reload happens only when a stop's CadisPk equals
     * containerId.
     */
    public void onEvent(final StopCollection event) {
        logger.debug("Event {} received.", event);
        for (StopDescription stop : event.getStops().values()) {
            if (containerId == stop.getCadisPk()) {
                this.loadData();
                break;
            }
        }
    }

    private void loadData() {
        // results are delivered on the interactor's scheduler
        Single detail = Single.create(new SingleOnSubscribeMap(
                api.getRouteDetail(containerId, "DISPLAY"),
                new ItemMapper6(this)))
                .subscribeOn(router.getScheduler());
        Scheduler detailScheduler = interactor.getScheduler();
        // A scalar Single takes its scalarScheduleOn shortcut, and any other Single is wrapped in
        // SingleSubscribeOn on the same scheduler. Each call adds to disposables, and only onStop
        // releases the subscriptions.
        disposables.add((detail instanceof ScalarSynchronousSingle
                ? ((ScalarSynchronousSingle) detail).scalarScheduleOn(detailScheduler)
                : Single.create(new SingleSubscribeOn(detail, detailScheduler)))
                .subscribe(new ItemsSubscriber(this))
        );

        Single stats = Single.create(new SingleOnSubscribeMap(
                api.getRouteStats(containerId),
                new StopMapper(this)))
                .subscribeOn(router.getScheduler());
        Scheduler statsScheduler = interactor.getScheduler();
        disposables.add((stats instanceof ScalarSynchronousSingle
                ? ((ScalarSynchronousSingle) stats).scalarScheduleOn(statsScheduler)
                : Single.create(new SingleSubscribeOn(stats, statsScheduler)))
                .subscribe(new StopsSubscriber(this))
        );

    }

    @Override
    public void close() {
        // Finishing the view ends the dialog; this is the close that ErrorResultCallback and
        // similar callers request.
        view.finish();
    }

}
