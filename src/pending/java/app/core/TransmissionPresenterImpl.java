package app.core;

import de.greenrobot.event.EventBus;
import java.util.concurrent.TimeUnit;

public class TransmissionPresenterImpl extends BasePresenter3<TransmissionView> implements TransmissionPresenter {

    TransmissionModel model;
    /**
     * This is the default background tasks subscription.
     */
    private aWo subscription;
    /**
     * Largest transmission total seen. It is null until the first tick, set once by
     * ProgressMaxProvider and raised by TransmissionProgressHandler.
     */
    Integer maxProgress;

    public TransmissionPresenterImpl(TransmissionView view, TransmissionModel model, SubscribeSchedulerProvider subscribeInteractorProvider, ObserveSchedulerProvider observeRouterProvider){

        super(TransmissionPresenterImpl.class.getName(), view, subscribeInteractorProvider, observeRouterProvider);

        this.model = model;
    }

    @Override
    public void onStart() {

        super.onStart();

        // register to get updates about the communication status
        EventBus.getDefault().register(this);
        // Shows the current status at once instead of waiting for the first status event.
        updateConnectionStatus();

        view.setBusy(true);

        // observe the transmission status continuously
        TimeUnit unit = TimeUnit.SECONDS;
        aVY timerScheduler = baw.c();
        // The timer runs in seconds, and each tick reads the current transmission total.
        aVV ticks = aVV.a(new aXp(unit, timerScheduler));
        ProgressMaxProvider progressMaxProvider = new ProgressMaxProvider(this);
        aVV counts = aVV.a(new aXd(ticks, progressMaxProvider));
        TransmissionConnectedMapper connectedMapper = new TransmissionConnectedMapper(this);
        // TransmissionConnectedMapper tests each total for being positive.
        aXR countOperator = new aXR<>(connectedMapper);
        aVV flow = aVV.a(new aXf(counts.d, countOperator));
        aVY subscribeScheduler = interactor.getScheduler();
        aVV subscribed;
        if (flow instanceof aZk) {
            subscribed = ((aZk) flow).a(subscribeScheduler);
        } else {
            subscribed = aVV.a(new aXJ(flow, subscribeScheduler));
        }
        aVY observeScheduler = this.router.getScheduler();
        int bufferSize = aZc.b;
        aVV observed;
        if (subscribed instanceof aZk) {
            observed = ((aZk) subscribed).a(observeScheduler);
        } else {
            aXw observeOperator = new aXw<>(observeScheduler, bufferSize);
            observed = aVV.a(new aXf(subscribed.d, observeOperator));
        }

        TransmissionProgressHandler progressHandler = new TransmissionProgressHandler(this);
        TransmissionErrorHandler errorHandler = new TransmissionErrorHandler(this);
        TransmissionRetryAction completeAction = new TransmissionRetryAction(this);
        // Progress goes to the view, errors open a coded dialog, and completion calls
        // model.onStarted.
        subscription = aVV.b(new aYY(progressHandler, errorHandler, completeAction), observed);
    }

    @Override
    public void onStop() {

        // Undoes the event registration made in onStart before the stream is closed.
        EventBus.getDefault().unregister(this);
        ResourceCloser.closeAll(subscription);

        // Cleared so that a stopped presenter holds no closed subscription.
        this.subscription = null;

        super.onStop();
    }

    @Override
    public void cancel() {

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

        // Only events with value 2 refresh the status. All others are ignored.
        if (holder.getValue() == 2){

            updateConnectionStatus();
        }
    }

    /**
     * Updates the view with the current communication status.
     */
    private void updateConnectionStatus(){

        // Counts as connected only when the state for type 2 has value 2.
        boolean connected = NetworkMonitor.INSTANCE.getNetworkState()
                .getTypeState(2).getValue() == 2;
        log.debug("Communication status is {}.", connected ? "connected" : "disconnected");
        view.showConnectionStatus(connected);
    }

}
