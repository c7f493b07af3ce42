package app.core;

import java.util.List;
import rx.Scheduler;

/**
 * This class is a presenter implementing business (lifecycle) layer using <code>LogoutReasonView</code> for UI logic.
 * The <code>cancel</code> action is executed by all plugins of the system iterated calling <code>cancel</code> methods.
 */
public class LogoutReasonPresenterImpl extends BasePresenter3<LogoutReasonView> implements LogoutReasonPresenter {

    private LogoutReasonModel model;
    /**
     * This is the default background tasks subscription.
     */
    private Subscription2 subscription;

    public LogoutReasonPresenterImpl(LogoutReasonView view, LogoutReasonModel model, SubscribeSchedulerProvider subscribeInteractorProvider, ObserveSchedulerProvider observeRouterProvider){

        super(LogoutReasonPresenterImpl.class.getName(), view, subscribeInteractorProvider, observeRouterProvider);

        this.model = model;
    }

    @Override
    public void onPause() {

        super.onPause();

        view.setBusy(true);
        // If a cancel request is already registered under this key, a restarted presenter
        // re-attaches to it instead of calling cancel on the plugins again.
        RequestRegistry.PendingRequest pending = RequestRegistry.Instance.find("CACHE_KEY_LOGOUT_CANCEL");
        Observable out;
        if (pending == null) {


            // get all plugins implementing logout plugin interface
            List<LogoutPlugin> plugins = model.getPlugins();
            // Each plugin is turned into its own cancel stream by LogoutCancelPluginMapper.
            Observable cancelled = Observable.create(new OnSubscribeFromIterable(plugins)).flatMap(new LogoutCancelPluginMapper(this));
            Observable collected = Observable.create(new OnSubscribeTakeLastOne(cancelled));
            OperatorSingle resultOperator = new OperatorSingle<>(null);
            Observable result = Observable.create(new OnSubscribeLift(collected.onSubscribe, resultOperator));
            Scheduler subscribeScheduler = interactor.getScheduler();
            Observable subscribed;
            if (result instanceof ScalarSynchronousObservable) {
                subscribed = ((ScalarSynchronousObservable) result).scalarScheduleOn(subscribeScheduler);
            } else {
                subscribed = Observable.create(new OperatorSubscribeOn(result, subscribeScheduler));
            }
            Scheduler observeScheduler = router.getScheduler();
            int bufferSize = RxRingBuffer.SIZE;
            Observable observed;
            if (subscribed instanceof ScalarSynchronousObservable) {
                observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
            } else {
                OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
                observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOperator));
            }
            out = CachedObservable.from(observed, 16);
            // Registered so that a later onPause finds this stream and reuses it.
            RequestRegistry.Instance.register(new RequestRegistry.PendingRequest<>(
                    "CACHE_KEY_LOGOUT_CANCEL", out));
        }
        else {
            out = pending.getObservable();
        }
        // Closing this in onStart leaves the registry entry in place, so the next onPause
        // re-attaches.
        subscription = out.subscribe(new CancelCompleteCallback(this));
    }

    @Override
    public void onStart() {

        // Only the subscription is closed here, and the registry entry stays.
        ResourceCloser.closeAll(subscription);

        super.onStart();
    }

    @Override
    public void setModel(LogoutReasonModel model) {

        this.model = model;
    }

    /**
     * The only place that removes the registry entry; the next onPause starts a fresh cancel
     * round.
     */
    final void cancel(){

        // remove the pending cancel observable from registry.
        RequestRegistry.Instance.unregister("CACHE_KEY_LOGOUT_CANCEL");
        view.setBusy(false);
        model.onCancelled();
    }
}
