/*
 * Presents a route stop list for avis notifications. Package item info becomes stop items that
 * carry a package count, and duplicate stops are merged by summing their counts through
 * StopItemMerger. Two menu actions are handled here. The SMS action sends an avis on the io
 * scheduler, and once it is sent SmsSentListener runs on the main thread, posts a stop refresh and
 * tells the view. The phone action asks the view to open the stop, and every other action goes to
 * the base presenter.
 */
package app.core;

import kam.android.ids.R;
import rx.Scheduler;

class AvisPresenter extends StopListPresenter {
    private final DataProvider dataProvider;

    private final DataStore2 store;

    final AvisView view;

    @Override
    protected RouteStop combineStops(RouteStop existingStop, RouteStop newItem) { return mergeStops(existingStop, newItem); }

    @Override
    protected RouteStop toStopModel(ItemInfo pickupInfo) { return createStopItem(pickupInfo); }

    AvisPresenter(AvisView view, PackageDataSource repository, SubscribeSchedulerProvider currentThreadSchedulers, ObserveSchedulerProvider schedulerProvider, DataProvider dataProvider, ActionDispatcher provider) {
        super(view, repository, currentThreadSchedulers, schedulerProvider, dataProvider, provider);
        this.dataProvider = dataProvider;
        store = StoreHolder2.Instance.getStore();
        this.view = view;
    }

    /**
     * The cast assumes each item passed in is a PackageItemInfo; any other subtype throws
     * ClassCastException.
     */
    protected StopItem2 createStopItem(ItemInfo pickupInfo) { return StopItemMerger.createStopItem(dataProvider.additionalFeatures(), (PackageItemInfo)pickupInfo); }

    /**
     * Both stops must be StopItem2 instances, which holds when they were built by createStopItem.
     */
    protected StopItem2 mergeStops(RouteStop existingStop, RouteStop newItem) { return StopItemMerger.mergeItems((StopItem2)existingStop, (StopItem2)newItem); }

    @Override
    public void performStopAction(int item, RouteStop stop) {
        // Each handled id returns early, so the base presenter only sees actions this class does
        // not handle.
        if (item == R.id.action_sms_avis) {
            sendSms(stop);
            return;
        }
        if (item == R.id.action_phone_avis) {
            callStop(stop);
            return;
        }
        super.performStopAction(item, stop);
    }

    // Sends the SMS avis and notifies the view once it has been sent.
    private void sendSms(RouteStop stop) {
        Single<Void> source = clearPackageData().sendSms(stop.getRouteId());
        source = source.subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // A scalar source is rescheduled directly; any other source is wrapped in an observe-on
        // operator, so the listener runs on the main thread.
        Single completed = source instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) source).scalarScheduleOn(scheduler) : Single.create(new SingleObserveOn(source, scheduler));
        SmsSentListener listener = new SmsSentListener(this, stop);
        Actions.EmptyAction errorConsumer = Actions.empty();
        // If the send fails, the listener is not called and both subscribe callbacks are empty, so
        // the view gets no notice and no refresh is posted.
        Single.create(new SingleDoOnEvent(completed, listener, errorConsumer)).subscribe(Actions.empty(), Actions.empty());
    }

    private void callStop(RouteStop stop) { view.openStop(stop.getRouteId()); }

    private DriverAvisManager clearPackageData() { return new DriverAvisManager(store); }
}
