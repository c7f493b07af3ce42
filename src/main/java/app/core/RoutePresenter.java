/*
 * Drives the route list. When state is restored it loads a level setting, and RouteSubscriber then
 * either calls loadRoutes (value 0) or notifyRefresh (values 1 and 2). loadRoutes pages stops from
 * the repository, maps counts, attaches this presenter as each stop's listener, sorts the stops
 * into a list and flattens it again. RouteContentSubscriber collects the stops and shows them when
 * the stream completes. Work subscribes on one provider's scheduler and delivers on the other's.
 * Every subscription is added to disposables, which onDestroy clears.
 */
package app.core;

import android.app.Activity;
import de.greenrobot.event.EventBus;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.core.Observable;
import app.core.Single;
import app.core.SingleSubscribeOn;
import app.core.SingleMergeOnSubscribe;
import app.core.Subscriber;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.OperatorMerge;
import app.core.SingleOnSubscribeMap;
import app.core.RxRingBuffer;
import app.core.ScalarFlatMapOnSubscribe;
import app.core.ScalarSynchronousObservable;
import app.core.ScalarSynchronousSingle;
import app.core.ScalarFlatMap;
import app.core.UtilityFunctions;
import app.core.CompositeSubscription;
import rx.Scheduler;

public class RoutePresenter extends BasePresenter4<RouteListPresenterView> implements UserSchedulePresenterContract, RouteItemListener {
    private final SubscribeSchedulerProvider subscribeScheduler;
    private final ObserveSchedulerProvider observeScheduler;
    final RouteCountMap routeCountMap;
    final ItemSource6 routeRepository;
    final DataProvider routeFormatter;
    /**
     * Collects every subscription started here, so onDestroy can clear them all together.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();

    public RoutePresenter(RouteListPresenterView view, RouteCountMap routeCountMap, ItemSource6 routeRepository, SubscribeSchedulerProvider subscribeScheduler, ObserveSchedulerProvider observeScheduler, DataProvider routeFormatter) {
        super(RoutePresenter.class.getName(), view);
        this.routeCountMap = routeCountMap;
        this.routeFormatter = routeFormatter;
        this.routeRepository = routeRepository;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    /**
     * EventBus delivers these on the main thread because of the onEventMainThread name. Each of
     * the four event types only logs and calls notifyRefresh.
     */
    public void onEventMainThread(final OrderStopGroup event) {
        this.logger.debug("Event {} received.", event);
        this.notifyRefresh();
    }

    public void onEventMainThread(final StopGroup event) {
        this.logger.debug("Event {} received.", event);
        this.notifyRefresh();
    }

    public void onEventMainThread(final StopCollection event) {
        this.logger.debug("Event {} received.", event);
        this.notifyRefresh();
    }

    public void onEventMainThread(final ContainerDescription event) {
        this.logger.debug("Event {} received.", event);
        this.notifyRefresh();
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        // Settings load only after the base class has restored its state, and loading the routes
        // waits for the level result.
        loadSettings();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        EventBus.getDefault().unregister(this);
        super.onStart();
    }

    private void loadSettings() {
        CompositeSubscription compositeDisposable = this.disposables;
        // The repository's stats are asked for loadLevel(1), and the value it emits decides what
        // RouteSubscriber does.
        Single compositeDisposable2 = this.routeRepository.newStats().loadLevel(1);
        Scheduler f2 = this.observeScheduler.getScheduler();
        Single result = compositeDisposable2.observeOn(f2);
        Scheduler f1 = this.subscribeScheduler.getScheduler();
        // A scalar single is rescheduled directly and any other is wrapped in SingleSubscribeOn.
        // The read subscribes on the subscribe scheduler, and its result arrives on the observe
        // scheduler.
        Single observable = (result instanceof ScalarSynchronousSingle) ?
                ((ScalarSynchronousSingle) result).scalarScheduleOn(f1) :
                Single.create(new SingleSubscribeOn(result, f1));
        compositeDisposable.add(observable.subscribe(new RouteSubscriber(this)));
    }

    @Override
    public void onDestroy() {
        this.disposables.clear();
        super.onDestroy();
    }

    public void loadRoutes() {
        CompositeSubscription disposable = this.disposables;
        // PageLoader flat-maps each repository result. ResultCountMapper and then RouteMapper2 map
        // every emitted item before the sort.
        Observable source = this.routeRepository.loadItems().flatMap(new PageLoader(this));
        Observable mapped = Observable.create(new OnSubscribeMap(source, new ResultCountMapper(this)));
        Observable routes = Observable.create(new OnSubscribeMap(mapped, new RouteMapper2(this)));
        // SortedListOperator turns the routes into a stream of lists, which the branch below
        // flattens back into single stops.
        Observable sorted = this.sortedListOperator().call(routes);
        RouteListMapper2 listMapper = new RouteListMapper2(this);
        Observable flat;
        // flattens the sorted list back into single routes; scalar sources take a shortcut
        if (sorted.getClass() == ScalarSynchronousObservable.class) {
            flat = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe((ScalarSynchronousObservable) sorted, listMapper));
        } else {
            Observable mappedList = Observable.create(new OnSubscribeMap(sorted, listMapper));
            if (mappedList.getClass() == ScalarSynchronousObservable.class) {
                flat = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe((ScalarSynchronousObservable) mappedList, UtilityFunctions.Identity.INSTANCE));
            } else {
                flat = Observable.create(new OnSubscribeLift(mappedList.onSubscribe, OperatorMerge.Holder.INSTANCE));
            }
        }
        Scheduler f1 = this.observeScheduler.getScheduler();
        Observable observable;
        if (flat instanceof ScalarSynchronousObservable) {
            observable = ((ScalarSynchronousObservable) flat).scalarScheduleOn(f1);
        } else {
            // Delivery moves to the observe scheduler through a buffer of RxRingBuffer.SIZE items.
            observable = Observable.create(new OnSubscribeLift(flat.onSubscribe, new OperatorObserveOn<>(f1, RxRingBuffer.SIZE)));
        }
        Scheduler f2 = this.subscribeScheduler.getScheduler();
        // This is applied last, so the whole chain is subscribed on the subscribe scheduler.
        Observable result = observable instanceof ScalarSynchronousObservable ? ((ScalarSynchronousObservable) observable).scalarScheduleOn(f2) : Observable.create(new OperatorSubscribeOn(observable, f2));
        // RouteContentSubscriber shows nothing until completion, so an empty result still shows an
        // empty RouteQuery.
        disposable.add(Observable.subscribe(new RouteContentSubscriber(), result));
    }

    private Observable.Transformer<RouteStop, List<RouteStop>> sortedListOperator() {
        return new SortedListOperator(this);
    }

    @Override
    public void loadRouteCounts(RouteCountMap res) {
        // The busy flag is set before any work is scheduled.
        this.view.setBusy(true);

        final CompositeSubscription disposables = this.disposables;
        // The given map is both the source value and an argument to ScheduleItemsMapper.
        // SearchQueryMapper flat-maps that result before ScheduleSaveObserver receives it.
        final ScalarSynchronousSingle syncTask = new ScalarSynchronousSingle<>(res);
        final Single wrapper = Single.create(new SingleOnSubscribeMap(syncTask, new ScheduleItemsMapper(this, res)));
        final SearchQueryMapper searchQueryMapper = new SearchQueryMapper(this);
        final Single mapper;
        // flattens into the search query result; scalar sources take a shortcut
        if (wrapper instanceof ScalarSynchronousSingle) {
            mapper = ScalarSynchronousSingle.create(new ScalarFlatMap((ScalarSynchronousSingle) wrapper, searchQueryMapper));
        } else {
            final Single mapped = Single.create(new SingleOnSubscribeMap(wrapper, searchQueryMapper));
            if (mapped instanceof ScalarSynchronousSingle) {
                mapper = ScalarSynchronousSingle.create(new ScalarFlatMap((ScalarSynchronousSingle) mapped, UtilityFunctions.Identity.INSTANCE));
            } else {
                mapper = Single.create(new SingleMergeOnSubscribe(mapped));
            }
        }
        final Single scheduler = mapper.observeOn(this.observeScheduler.getScheduler());
        final Scheduler subscribedScheduler = this.subscribeScheduler.getScheduler();
        final Single subscription = scheduler instanceof ScalarSynchronousSingle ?
                ((ScalarSynchronousSingle) scheduler).scalarScheduleOn(subscribedScheduler) :
                Single.create(new SingleSubscribeOn(scheduler, subscribedScheduler));
        disposables.add(subscription.subscribe(new ScheduleSaveObserver(this)));
    }

    @Override
    public boolean onBackPressed(boolean y) {
        // When y is true the view gets onLoaded and false is returned; when y is false nothing is
        // called and true is returned.
        boolean s = false;
        if (y) {
            this.view.onLoaded();
        } else {
            s = true;
        }
        return s;
    }

    @Override
    public void close() {
        // The view finishes with Activity.RESULT_CANCELED.
        this.view.finishWithResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onRetry() {
    }

    /**
     * Every bus event, and values 1 and 2 from RouteSubscriber, end up here, and this only calls
     * the view's onError.
     */
    final void notifyRefresh() {
        this.view.onError();
    }

    @Override
    public void onPrimaryAction(RouteItem item) {
        // The item must be a RouteStop, or the cast fails; the stop's id goes to the view's
        // selectRoute.
        onItemSelected((RouteStop) item);
    }

    @Override
    public void onSecondaryAction(RouteItem item) {
        onItemUnselected((RouteStop) item);
    }

    public void onItemUnselected(RouteStop item) {

    }

    public void onItemSelected(RouteStop item) {
        this.view.selectRoute(item.getId());
    }

    protected class RouteContentSubscriber extends Subscriber {
        /**
         * Grows with each onNext and is handed to the view only in onCompleted.
         */
        private final List<RouteStop> routes = new ArrayList<>();

        @Override
        public void onNext(Object item) {
            addRoute((RouteStop) item);
        }

        @Override
        public void onCompleted() {
            view.showRoutes(new RouteQuery().setStops(this.routes));
            // Once the routes are shown, the view gets a command bar item with action 3.
            view.setState(new CommandBarItem().setAction(3));
        }

        @Override
        public void onError(Throwable error) {
            // A load failure is rethrown as ErrorCodeException 2000 with the cause and a detail
            // message, so onCompleted never shows a partial list.
            throw new ErrorCodeException(2000).withCause(error).withDetail("Failed to load Route content.");
        }

        public void addRoute(final RouteStop item) {
            this.routes.add(item);
        }
    }
}
