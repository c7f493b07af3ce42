/*
 * Drives the driver AVIS route screen and steers AvisPoller through AvisEvent posts. loadItems
 * fetches routes on one scheduler, then maps and delivers them on the other, and shows them
 * through RouteLoadSuccess. A secondary tap opens a dialog with two choices; the chosen id comes
 * back to handleDialogEvent, which either sends the SMS AVIS or starts the phone AVIS. Pausing
 * posts type 1 to halt polling, while onLoad, onEmpty and an empty load post type 0 to resume it.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kam.android.ids.R;
import rx.Scheduler;

/**
 * Presenter for the driver AVIS route list.
 */
public class RoutePresenter2 extends BaseContainerPresenter<DriverAvisView, RouteStop> implements DriverAvisPresenter, RouteItemListener {

    private final AvisRouteRepository routeRepo;
    private final DataProvider locator;
    /**
     * Store taken once at construction; each SMS send wraps it in a new DriverAvisManager.
     */
    private final DataStore2 session;
    // The two scheduler providers the constructor hands in, under the names the loads use.
    private final SubscribeSchedulerProvider scheduler;
    private final ObserveSchedulerProvider ioScheduler;

    /**
     * Package-level bridge to the private toRoute, for helper classes that hold this presenter.
     */
    static RouteStop toRoute(RoutePresenter2 presenter, ItemInfo item) {
        return presenter.toRoute(item);
    }

    public RoutePresenter2(DriverAvisView view, AvisRouteRepository repository, SubscribeSchedulerProvider subscriber, ObserveSchedulerProvider observer, DataProvider locator) {
        super(RoutePresenter2.class.getName(),view);
        routeRepo = repository;
        // scheduler runs the work (subscribeOn) and ioScheduler delivers results (observeOn).
        scheduler = subscriber;
        ioScheduler = observer;
        this.locator = locator;
        session = StoreHolder2.Instance.getStore();
    }

    @Override
    public void onPrimaryAction(RouteItem item) {
        // The cast holds because this presenter's items are RouteStop. onRouteChanged has an empty
        // body, so primary taps do nothing.
        onRouteChanged((RouteStop) item);
    }

    @Override
    public void onSecondaryAction(RouteItem item) {
        showActions((RouteStop) item);
    }

    @Override
    public void onPause() {
        // Posts type 1 before the base pause, so the poller stops while this screen is paused.
        postLoading();
        super.onPause();
    }

    @Override
    public String getItemTitle(RouteStop item) {
        return null;
    }

    @Override
    public void handleDialogEvent(int position, DialogEvent dialogEvent) {
        // position carries the chosen action id. Only a selection with exactly one route is acted
        // on, which is what showActions always builds.
        RouteSelection selection = (RouteSelection) dialogEvent;
        if(selection.routes.size() == 1) handleAction(position,selection.routes.get(0));
    }

    private void handleAction(int id, RouteStop route) {
        if(id == R.id.action_sms_avis) {
            sendAvis(route);
        }
        else if(id == R.id.action_phone_avis) {
            view.startPhoneAvis(route.getRouteId());
        }
    }

    private void postEvent(AvisEvent event) {
        // Every event sent through here becomes type 0, the start-polling type, whatever type it
        // was built with.
        EventBus.getDefault().post(event.setType(0));
    }

    private void postLoadingEvent(long interval) {
        // Example: an interval of 120000 reaches AvisPoller as a 120000 ms delay before the next
        // poll.
        postEvent(new AvisEvent().setValue(interval));
    }

    final void postReset() {
        // With no value set, AvisPoller polls after 0 ms.
        postEvent(new AvisEvent());
    }

    private void postLoading() {
        // Type 1 makes AvisPoller stop and drop its pending polls.
        EventBus.getDefault().post(new AvisEvent().setType(1));
    }

    /**
     * Sends the SMS AVIS and posts the updated route when done.
     * @param route
     */
    private void sendAvis(RouteStop route) {
        Single<Void> request = createAvisApi().sendAvis(route.getRouteId()).subscribeOn(scheduler.getScheduler());
        Scheduler mainScheduler = ioScheduler.getScheduler();
        // A scalar source is rescheduled directly; any other source goes through SingleObserveOn,
        // so onSent runs on the delivery scheduler.
        Single observed = request instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) request).scalarScheduleOn(mainScheduler) : Single.create(new SingleObserveOn(request, mainScheduler));
        AvisSentHandler onSent = new AvisSentHandler(this,route);
        // The error action is empty, and so are both subscribe actions, so a failed send posts
        // nothing and leaves the view as it is.
        Actions.EmptyAction noError = Actions.empty();
        // onSent runs only on success.
        Single.create(new SingleDoOnEvent(observed, onSent, noError)).subscribe(Actions.empty(), Actions.empty());
    }

    private DriverAvisManager createAvisApi() {
        return new DriverAvisManager(session);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public Comparator<RouteStop> getComparator() {
        return null;
    }

    @Override
    public void openItem(RouteStop route) {
        //--NOP
    }

    public void showActions(RouteStop route) {
        // Both choices are offered for every route; the dialog title is the route's address label.
        List<ChoiceItem> items = Arrays.asList(
                new ChoiceItem().setValue(R.id.action_sms_avis).setResourceId(R.string.action_sms_avis),
                new ChoiceItem().setValue(R.id.action_phone_avis).setResourceId(R.string.action_phone_avis));
        view.showActionDialog(route.getAddress().getLabel(),items,new RouteSelection(Collections.singletonList(route)));
    }

    public void onRouteChanged(RouteStop item) {

    }

    /**
     * Loads the routes in the background and shows them on the main thread; load errors are rethrown.
     */
    @Override
    public void loadItems() {
        // Fetches on scheduler. The mapping to stops that follows runs after observeOn, so
        // toRoute runs on the main scheduler.
        Single<List<ItemInfo>> routes = routeRepo.getRoutes().subscribeOn(scheduler.getScheduler());
        Scheduler mainScheduler = ioScheduler.getScheduler();
        Single observed = routes instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) routes).scalarScheduleOn(mainScheduler) : Single.create(new SingleObserveOn(routes, mainScheduler));
        RouteListMapper3 mapper = new RouteListMapper3(this);
        // The mapper turns the list into a stream of stops, so this Single now holds an
        // Observable.
        Single mapped = Single.create(new SingleOnSubscribeMap(observed, mapper));
        Observable nested = Observable.create(new SingleToObservable(mapped.onSubscribe));

        //-- Merge the mapped route streams into one.
        Observable stops;
        // Either branch flattens that one inner stream into the stops it emits.
        if(nested.getClass() == ScalarSynchronousObservable.class) {
            ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) nested;
            UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
            stops = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalar, identity));
        }
        else {
            OperatorMerge merge = OperatorMerge.Holder.INSTANCE;
            stops = Observable.create(new OnSubscribeLift(nested.onSubscribe, merge));
        }
        OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
        // Collects all stops into one list; toSingle expects exactly one emission, and toList
        // always gives one.
        Single list = Observable.create(new OnSubscribeLift(stops.onSubscribe, toList)).toSingle();
        RouteLoadSuccess onLoaded = new RouteLoadSuccess(this);
        Actions.EmptyAction noError = Actions.empty();
        Single loaded = Single.create(new SingleDoOnEvent(list, onLoaded, noError));
        RouteLoadErrorHandler onError = new RouteLoadErrorHandler(this);
        // Errors reach RouteLoadErrorHandler, which throws; errorNotImplemented on the final
        // subscriber also throws for any error that reaches it.
        Single.create(new SingleDoOnEvent(loaded, Actions.empty(), new SingleErrorAction(loaded, onError))).subscribe(Actions.empty(), Actions.errorNotImplemented());
    }

    private RouteStop toRoute(ItemInfo item) {
        // Uses the injected DataProvider's filter, whereas RouteItemMapper2 asks
        // DataProviderLocator for one.
        return StopFactory.buildStop(locator.createFilter(),item);
    }

    /**
     * Dialog payload carrying the routes the action dialog was opened for; handleDialogEvent reads
     * it back.
     */
    class RouteSelection implements DialogEvent {
        private final List<RouteStop> routes;

        public RouteSelection(List<RouteStop> routes) {
            this.routes = routes;
        }
    }

    @Override
    public void onEmpty() {
        // An empty route list triggers an immediate poll.
        postReset();
    }

    /**
     * Schedules the next poll after the view's refresh interval, or right away when none is set.
     */
    @Override
    public void onLoad() {
        Long value = view.getRefreshInterval();
        // Because of the >= 1 check, a null, 0 or negative interval falls back to an immediate
        // poll; the view closes in either case.
        if(value != null && value >= 1L) postLoadingEvent(IntervalConverter.of(value).millis);
        else postReset();
        view.finish();
    }

}
