package app.core;

import java.util.List;
import rx.Scheduler;

/**
 * A prepare approval process is started by retrieving all plugins and executes prepare methods on them.
 * The process is observed and finally completed if all used plugins returns completed.
 */
public class LogoutApprovalPresenterImpl extends BasePresenter3<LogoutApprovalView> implements LogoutApprovalPresenter {

    private PreparingStateListener model;
    private Subscription2 prepareSubscription;

    public LogoutApprovalPresenterImpl(LogoutApprovalView view, PreparingStateListener model, SubscribeSchedulerProvider subscribeInteractorProvider, ObserveSchedulerProvider observeRouterProvider){

        super(LogoutApprovalPresenterImpl.class.getName(), view, subscribeInteractorProvider, observeRouterProvider);
        this.model = model;
    }

    @Override
    public void onPause() {

        super.onPause();
        view.setBusy(true);

        // If a prepare request is already registered under this key, a restarted presenter
        // re-attaches to it instead of calling prepare on the plugins again.
        RequestRegistry.PendingRequest pending = RequestRegistry.Instance.find("CACHE_KEY_LOGOUT_PREPARE");
        Observable out;
        if (pending == null) {

            // get all plugins implementing logout plugin interface
            List<LogoutPlugin> plugins = model.getPluginsToPrepare();
            // Each plugin is turned into its own prepare stream by LogoutPreparePluginMapper.
            Observable prepared = Observable.create(new OnSubscribeFromIterable(plugins)).flatMap(new LogoutPreparePluginMapper(this));
            Observable collected = Observable.create(new OnSubscribeTakeLastOne(prepared));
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
                    "CACHE_KEY_LOGOUT_PREPARE", out));
        }
        else {
            out = pending.getObservable();
        }
        // Closing this in onStart leaves the registry entry in place, so the next onPause
        // re-attaches.
        prepareSubscription = out.subscribe(new LogoutPrepareCallback(this));
    }

    /**
     * The only place that removes the registry entry. After this, the next onPause starts a fresh
     * prepare round.
     */
    final void onPrepareFinished(){

        // remove pending request from registry
        RequestRegistry.Instance.unregister("CACHE_KEY_LOGOUT_PREPARE");
        view.setBusy(false);
        // notify the end of the prepare process
        model.onPrepared();
    }

    @Override
    public void onStart() {

        // Only the subscription is closed here, and the registry entry stays.
        ResourceCloser.closeAll(prepareSubscription);
        super.onStart();
    }

    @Override
    public void setModel(PreparingStateListener model) {
        this.model = model;
    }

}
