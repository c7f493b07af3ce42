/*
 * Presenter for the phone AVIS screen. When state is restored it loads the header on the subscribe
 * scheduler and shows it on the observe scheduler. confirm wraps the input text in an
 * AvisTelegramData and sends it for the stop and order data computed by TimeCalculator.
 * HeaderLoader2 and the three listener classes reach back into the package-visible fields and
 * view, and all subscriptions share one CompositeSubscription cleared in onCancel.
 */
package app.core;

import android.os.Bundle;
import rx.Scheduler;

class PhoneAvisPresenterImpl extends BasePresenter4<PhoneAvisView>
        implements PhoneAvisPresenter {
    private final CompositeSubscription disposables = new CompositeSubscription();
    /**
     * Package-visible for HeaderLoader2. The header load and the send both compute their input
     * from it using stopId and orderId.
     */
    final TimeCalculator dataSource;
    private final SubscribeSchedulerProvider timeProvider;
    private final ObserveSchedulerProvider scheduler;
    final long orderId;
    final long stopId;

    public PhoneAvisPresenterImpl(PhoneAvisView view, long stopId, long orderId, TimeCalculator dataSource,
                                  SubscribeSchedulerProvider timeProvider,
                                  ObserveSchedulerProvider scheduler)  {
        super(PhoneAvisPresenterImpl.class.getName(), view);
        this.stopId = stopId;
        this.orderId = orderId;
        this.dataSource = dataSource;
        this.timeProvider = timeProvider;
        this.scheduler = scheduler;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // The header is loaded again each time state is restored.
        loadHeader();
    }

    private void loadHeader() {
        Single<AvisHeader> source = loadHeaderSource();
        Scheduler subscribeScheduler = timeProvider.getScheduler();
        // Either branch subscribes on timeProvider's scheduler; results then arrive on the observe
        // scheduler.
        Single scheduled = (source instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) source).scalarScheduleOn(subscribeScheduler) : Single.create(new SingleSubscribeOn(source, subscribeScheduler)))
                .observeOn(scheduler.getScheduler());
        HeaderLoadListener headerListener = new HeaderLoadListener(this);
        Actions.EmptyAction noError = Actions.empty();
        // On success HeaderLoadListener passes the header to the view. A load error first goes to
        // SendErrorListener, which does nothing with it.
        Single withHeader = Single.create(new SingleDoOnEvent(scheduled, headerListener, noError));
        SendErrorListener errorListener = new SendErrorListener(this);
        disposables.add(Single.create(new SingleDoOnEvent(withHeader, Actions.empty(), new SingleErrorAction(withHeader, errorListener)))
                .subscribe(Actions.empty(), Actions.errorNotImplemented()));
    }

    private Single<AvisHeader> loadHeaderSource() {
        HeaderLoader2 loader = new HeaderLoader2(this);
        return Single.create(new SingleFromCallable(loader));
    }

    @Override
    public void onCancel() {
        disposables.clear();
        super.onCancel();
    }


    @Override
    public void confirm() {
        AvisTelegramData telegramPayload = new AvisTelegramData();
        // The raw input text becomes the telegram status, untrimmed, so an empty field sends an
        // empty status.
        telegramPayload.setStatus(view.readInput());
        sendNotification(telegramPayload);
    }

    private void sendNotification(AvisTelegramData telegramPayload) {
        // calculate runs at once on the calling thread, unlike the deferred header load. Only the
        // send itself is subscribed on timeProvider's scheduler, with success handled on the
        // observe scheduler.
        Single<Void> request = dataSource.createQuery()
                 .send(dataSource.calculate(stopId, orderId), telegramPayload)
                 .observeOn(scheduler.getScheduler());
        Scheduler subscribeScheduler = timeProvider.getScheduler();
        Single scheduled = request instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) request).scalarScheduleOn(subscribeScheduler) : Single.create(new SingleSubscribeOn(request, subscribeScheduler));
        SendSuccessListener successListener = new SendSuccessListener(this);
        Actions.EmptyAction noError = Actions.empty();
        // On success SendSuccessListener notifies the view and finishes the screen. The error
        // action is empty, so a failed send leaves the screen open with no message.
        disposables.add(Single.create(new SingleDoOnEvent(scheduled, successListener, noError)).subscribe(Actions.empty(), Actions.empty()));
    }

    /**
     * With exactly one item, its title is line one and the stop's name is line two. With 0 or 3
     * items, the stop's name is line one and line two is empty.
     */
    final AvisHeader toHeader(AvisHeaderSource data) {
        // Two items also take the else branch, so the stop title becomes line one and line two
        // stays empty.
        AvisHeader header = new AvisHeader();

        if(data.getItems().size() == 1) {
            header.setInfoText(data.getItems().get(0).getTitle());
            header.setPostponeText(data.getInfo().getTitle());
        } else {
            header.setInfoText(data.getInfo().getTitle());
            header.setPostponeText("");
        }
        return header;
    }
}
