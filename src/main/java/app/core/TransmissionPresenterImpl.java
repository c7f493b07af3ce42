/*
 * Watches the outgoing data transfer during logout between onPause and onStart. It polls the file
 * store size once per second, turns each size into a progress update and completes once the size
 * reaches zero, which calls the model's onStarted. It also refreshes the connection line on
 * EventBus status events. maxProgress is shared with ProgressMaxProvider and
 * TransmissionProgressHandler.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.concurrent.TimeUnit;
import rx.Scheduler;

public class TransmissionPresenterImpl extends BasePresenter3<TransmissionView> implements TransmissionPresenter {

    TransmissionModel model;
    /**
     * This is the default background tasks subscription.
     */
    private Subscription2 subscription;
    /**
     * Null until the first tick, when the first size seen becomes the maximum; after that it only
     * grows. It is not reset in onStart, so a later round keeps the earlier maximum.
     */
    Integer maxProgress;

    public TransmissionPresenterImpl(TransmissionView view, TransmissionModel model, SubscribeSchedulerProvider subscribeInteractorProvider, ObserveSchedulerProvider observeRouterProvider){

        super(TransmissionPresenterImpl.class.getName(), view, subscribeInteractorProvider, observeRouterProvider);

        this.model = model;
    }

    @Override
    public void onPause() {

        super.onPause();

        // register to get updates about the communication status
        EventBus.getDefault().register(this);
        // Shows the status once right away; later changes come through onEventMainThread.
        updateConnectionStatus();

        view.setBusy(true);

        // observe the transmission status continuously
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler timerScheduler = Schedulers.computation();
        // Emits after a one-second delay and then every second, so the first progress update
        // appears after about a second.
        Observable ticks = Observable.create(new OnSubscribeTimerPeriodically(1L, 1L, unit, timerScheduler));
        ProgressMaxProvider progressMaxProvider = new ProgressMaxProvider(this);
        Observable counts = Observable.create(new OnSubscribeMap(ticks, progressMaxProvider));
        TransmissionConnectedMapper connectedMapper = new TransmissionConnectedMapper(this);
        // takeWhile completes at the first count of 0, which triggers TransmissionRetryAction; if
        // the very first tick reads 0, the stream completes with no progress update.
        OperatorTakeWhile countOperator = new OperatorTakeWhile<>(connectedMapper);
        Observable flow = Observable.create(new OnSubscribeLift(counts.onSubscribe, countOperator));
        Scheduler subscribeScheduler = interactor.getScheduler();
        Observable subscribed;
        if (flow instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) flow).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(flow, subscribeScheduler));
        }
        Scheduler observeScheduler = this.router.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOperator));
        }

        TransmissionProgressHandler progressHandler = new TransmissionProgressHandler(this);
        TransmissionErrorHandler errorHandler = new TransmissionErrorHandler(this);
        TransmissionRetryAction completeAction = new TransmissionRetryAction(this);
        // Progress, errors and completion go to the three handlers, and the subscription is kept
        // so onStart can close it.
        subscription = Observable.subscribe(new ActionSubscriber(progressHandler, errorHandler, completeAction), observed);
    }

    @Override
    public void onStart() {

        // Undoes the event registration made in onPause before the stream is closed.
        EventBus.getDefault().unregister(this);
        ResourceCloser.closeAll(subscription);

        this.subscription = null;

        super.onStart();
    }

    @Override
    public void cancel() {

        // Both cancel and close dismiss the model; the polling stream is closed only in onStart.
        model.dismiss();
    }

    @Override
    public void close() {

        model.dismiss();
    }

    @Override
    public void setModel(TransmissionModel model) {

        this.model = model;
    }

    /**
     * Event callback method that got the event for status change.
     */
    public void onEventMainThread(IntValueHolder holder){

        // Only status value 2 refreshes the connection line; other values are ignored.
        if (holder.getValue() == 2){

            updateConnectionStatus();
        }
    }

    /**
     * Updates the view with the current communication status.
     */
    private void updateConnectionStatus(){

        // Reads interface entry 2 of the current network state and counts as connected only when
        // its ifIndex equals 2.
        boolean connected = NetworkMonitor.INSTANCE.getNetworkState()
                .getInterface(2).getIfIndex() == 2;
        log.debug("Communication status is {}.", connected ? "connected" : "disconnected");
        view.showConnectionStatus(connected);
    }

}
