package app.core;

import android.os.Bundle;

/**
 * Loads the header for stopId and orderId, and sends the entered text as a status.
 */
class PhoneAvisPresenterImpl extends BasePresenter4<PhoneAvisView>
        implements PhoneAvisPresenter {
    private final baE disposables = new baE();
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
        loadHeader();
    }

    /**
     * HeaderLoader2 supplies the header and HeaderLoadListener shows it. SendErrorListener ignores
     * every error, so a failed load leaves the header unset.
     */
    private void loadHeader() {
        aWa<AvisHeader> source = loadHeaderSource();
        aVY subscribeScheduler = timeProvider.getScheduler();
        aWa scheduled = (source instanceof aZn ? ((aZn) source).a(subscribeScheduler) : aWa.a(new aWh(source, subscribeScheduler)))
                .d(scheduler.getScheduler());
        HeaderLoadListener headerListener = new HeaderLoadListener(this);
        aWA.a noError = aWA.c();
        aWa withHeader = aWa.a(new aYg(scheduled, headerListener, noError));
        SendErrorListener errorListener = new SendErrorListener(this);
        disposables.b(aWa.a(new aYg(withHeader, aWA.c(), new aWe(withHeader, errorListener)))
                .a(aWA.c(), aWA.b()));
    }

    private aWa<AvisHeader> loadHeaderSource() {
        HeaderLoader2 loader = new HeaderLoader2(this);
        return aWa.a(new aYj(loader));
    }

    @Override
    public void onDestroy() {
        disposables.b();
        super.onDestroy();
    }


    @Override
    public void confirm() {
        // Whatever text is in the contact field, even if empty, becomes the status.
        AvisTelegramData telegramPayload = new AvisTelegramData();
        telegramPayload.setStatus(view.readInput());
        sendNotification(telegramPayload);
    }

    private void sendNotification(AvisTelegramData telegramPayload) {
        // calculate runs again here to address the send, with the same stopId and orderId as the
        // header.
        aWa<Void> request = dataSource.createQuery()
                 .send(dataSource.calculate(stopId, orderId), telegramPayload)
                 .d(scheduler.getScheduler());
        aVY subscribeScheduler = timeProvider.getScheduler();
        aWa scheduled = request instanceof aZn ? ((aZn) request).a(subscribeScheduler) : aWa.a(new aWh(request, subscribeScheduler));
        SendSuccessListener successListener = new SendSuccessListener(this);
        aWA.a noError = aWA.c();
        aWa.a(new aYg(scheduled, successListener, noError)).a(aWA.c(), aWA.b());
    }

    /**
     * With exactly one item, its title is line one and the info label is line two. With 0 or 3
     * items, the label is line one and line two is empty.
     */
    final AvisHeader toHeader(AvisHeaderSource data) {
        AvisHeader header = new AvisHeader();

        if(data.getItems().size() == 1) {
            header.setInfoText(data.getItems().get(0).getTitle());
            header.setPostponeText(data.getInfo().getLabel());
        } else {
            header.setInfoText(data.getInfo().getLabel());
            header.setPostponeText("");
        }
        return header;
    }
}
