/*
 * Starts a logout-grant request in onPause and marks the view busy until onLogoutGranted clears
 * the busy state and notifies the finish listener. The request observable is kept in
 * RequestRegistry under one key. A later onPause before the entry is removed reuses that
 * observable instead of building a new one, and onLogoutGranted removes the entry. onStart closes
 * the current subscription.
 */
package app.core;

import rx.Scheduler;

public class LogoutGrantPresenter extends BasePresenter3<LogoutGrantScreen>
        implements LogoutGrantView {


    /**
     * Finish listener told when the grant completes; setView can replace it after construction.
     */
    FinishStateListener view2;
    private Subscription2 logoutSubscription;

    public LogoutGrantPresenter(
            LogoutGrantScreen screen,
            FinishStateListener listener,
            SubscribeSchedulerProvider subscribeProvider,
            ObserveSchedulerProvider observeProvider)
    {
        super(LogoutGrantPresenter.class.getName(), screen, subscribeProvider, observeProvider);
        view2 = listener;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        view.setBusy(true);

        RequestRegistry.PendingRequest
            cachedRequest = RequestRegistry.Instance.find("CACHE_KEY_LOGOUT_GRANTED");
        Observable vv;
        if(cachedRequest == null)
        {
            // A one-value source of 1 is mapped through LogoutGrantFunction; the value only serves
            // to trigger the mapping.
            ScalarSynchronousObservable zk =
                    ScalarSynchronousObservable.create(Integer.valueOf(1));
            LogoutGrantFunction ca =
                    new LogoutGrantFunction(this);
            vv = Observable.lift(new OnSubscribeMap(zk, ca));
            // Registering before subscribing lets a repeated onPause find this same observable.
            RequestRegistry.Instance.register(new RequestRegistry.PendingRequest
                    <>
                    (
                            "CACHE_KEY_LOGOUT_GRANTED",
                            vv
            ));
        }
        else
        {
            vv = cachedRequest.getObservable();
        }
        // interactor supplies the scheduler the work subscribes on, and router the scheduler
        // results are observed on.
        Scheduler vy = interactor.getScheduler();
        Observable vv1;
        if(vv instanceof ScalarSynchronousObservable)
            vv1 = ((ScalarSynchronousObservable)vv).scalarScheduleOn(vy);
        else
            vv1 = Observable.lift(new OperatorSubscribeOn(vv, vy));
        Scheduler vy1 = router.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable vv2;
        if(vv1 instanceof ScalarSynchronousObservable)
            vv2 = ((ScalarSynchronousObservable)vv1).scalarScheduleOn(vy1);
        else
        {
            OperatorObserveOn xw = new
                    OperatorObserveOn<>
                    (
                            vy1,
                            bufferSize
                    );
            vv2 = Observable.lift(new
                    OnSubscribeLift(vv1.onSubscribe, xw));
        }


        // Kept so onStart can close it; each onPause overwrites the previous reference.
        logoutSubscription = vv2
                .subscribe(new
                                LogoutGrantSubscriber(
                                this
                        ));


    }

    final void
    onLogoutGranted()
    {
        // Removing the registry entry first makes the next onPause build a fresh request.
        RequestRegistry.Instance.unregister("CACHE_KEY_LOGOUT_GRANTED");
        view.setBusy(false);
        view2.onFinished();
    }

    @Override
    public void onStart()
    {
        ResourceCloser.closeAll(logoutSubscription);
        super.onStart();
    }


    @Override
    public void setView(FinishStateListener view)
    {
        view2 = view;
    }
}
