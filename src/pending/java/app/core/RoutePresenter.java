package app.core;

import de.greenrobot.event.EventBus;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.core.aVV;
import app.core.aVY;
import app.core.aWa;
import app.core.aWh;
import app.core.aWk;
import app.core.aWr;
import app.core.aXJ;
import app.core.aXd;
import app.core.aXf;
import app.core.aXw;
import app.core.aXz;
import app.core.aYl;
import app.core.aZc;
import app.core.aZi;
import app.core.aZk;
import app.core.aZn;
import app.core.aZq;
import app.core.aZt;
import app.core.baE;

/**
 * Loads and sorts route stops for the view. Every subscription goes into disposables, which
 * onDestroy releases.
 */
public class RoutePresenter extends BasePresenter4<RouteListPresenterView> implements RouteListView2, RouteItemListener {
    final RouteCountMap routeCountMap;
    final ItemSource6 routeRepository;
    final DataProvider routeFormatter;
    private final baE disposables = new baE();

    public RoutePresenter(RouteListPresenterView view, RouteCountMap routeCountMap, ItemSource6 routeRepository, SubscribeSchedulerProvider subscribeScheduler, ObserveSchedulerProvider observeScheduler, DataProvider routeFormatter) {
        super(RoutePresenter.class.getName(), view);
        this.routeCountMap = routeCountMap;
        this.routeFormatter = routeFormatter;
        this.routeRepository = routeRepository;
        this.subscribeSchedulerProvider = subscribeScheduler;
        this.observeSchedulerProvider = observeScheduler;
    }

    /**
     * Each of these four event types only logs its payload and calls notifyRefresh.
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
        // Settings are loaded only after the base class has restored its state.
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

    /**
     * Subscribes a RouteSubscriber to loadLevel(1). Its value then drives loadRoutes or
     * notifyRefresh.
     */
    private void loadSettings() {
        baE compositeDisposable = this.disposables;
        aWa compositeDisposable2 = this.routeRepository.newStats().loadLevel(1);
        aVY f2 = this.observeSchedulerProvider.getScheduler();
        aWa result = compositeDisposable2.d(f2);
        aVY f1 = this.subscribeSchedulerProvider.getScheduler();
        aWa observable = (result instanceof aZn) ?
                ((aZn) result).a(f1) :
                aWa.a(new aWh(result, f1));
        compositeDisposable.b(observable.a(new RouteSubscriber(this)));
    }

    @Override
    public void onDestroy() {
        // Subscriptions are released before the base class is destroyed.
        this.disposables.b();
        super.onDestroy();
    }

    /**
     * Stops pass through PageLoader, ResultCountMapper and RouteMapper2 before sorting, so every
     * sorted stop already has this presenter as its listener.
     */
    public void loadRoutes() {
        baE disposable = this.disposables;
        aVV source = this.routeRepository.loadItems().a(new PageLoader(this));
        aVV mapped = aVV.a(new aXd(source, new ResultCountMapper(this)));
        aVV routes = aVV.a(new aXd(mapped, new RouteMapper2(this)));
        aVV sorted = this.sortedListOperator().c(routes);
        RouteListMapper2 listMapper = new RouteListMapper2(this);
        aVV flat;
        // flattens the sorted list back into single routes; scalar sources take a shortcut
        if (sorted.getClass() == aZk.class) {
            flat = aZk.a(new aZi((aZk) sorted, listMapper));
        } else {
            aVV mappedList = aVV.a(new aXd(sorted, listMapper));
            if (mappedList.getClass() == aZk.class) {
                flat = aZk.a(new aZi((aZk) mappedList, aZt.c.INSTANCE));
            } else {
                flat = aVV.a(new aXf(mappedList.d, aXz.d.e));
            }
        }
        // Both pipelines apply observeScheduler first and subscribeScheduler second.
        aVY f1 = this.observeSchedulerProvider.getScheduler();
        aVV observable;
        if (flat instanceof aZk) {
            observable = ((aZk) flat).a(f1);
        } else {
            observable = aVV.a(new aXf(flat.d, new aXw<>(f1, aZc.b)));
        }
        aVY f2 = this.subscribeSchedulerProvider.getScheduler();
        aVV result = observable instanceof aZk ? ((aZk) observable).a(f2) : aVV.a(new aXJ(observable, f2));
        // A new RouteContentSubscriber is used per load, so stops from earlier loads do not pile
        // up.
        disposable.b(aVV.b(new RouteContentSubscriber(), result));
    }

    private aVV.d<RouteStop, List<RouteStop>> sortedListOperator() {
        return new SortedListOperator(this);
    }

    @Override
    public void loadRouteCounts(RouteCountMap res) {
        // Marks the view busy before any work starts. This method never clears the flag.
        this.view.setBusy(true);

        final baE disposables = this.disposables;
        final aZn syncTask = new aZn<>(res);
        // res goes through ScheduleItemsMapper and then SearchQueryMapper, and the result reaches
        // ScheduleSaveObserver.
        final aWa wrapper = aWa.a(new aYl(syncTask, new ScheduleItemsMapper(this, res)));
        final SearchQueryMapper searchQueryMapper = new SearchQueryMapper(this);
        final aWa mapper;
        // flattens into the search query result; scalar sources take a shortcut
        if (wrapper instanceof aZn) {
            mapper = aZn.a(new aZq((aZn) wrapper, searchQueryMapper));
        } else {
            final aWa mapped = aWa.a(new aYl(wrapper, searchQueryMapper));
            if (mapped instanceof aZn) {
                mapper = aZn.a(new aZq((aZn) mapped, aZt.c.INSTANCE));
            } else {
                mapper = aWa.a(new aWk(mapped));
            }
        }
        final aWa scheduler = mapper.d(this.observeSchedulerProvider.getScheduler());
        final aVY subscribedScheduler = this.subscribeSchedulerProvider.getScheduler();
        final aWa subscription = scheduler instanceof aZn ?
                ((aZn) scheduler).a(subscribedScheduler) :
                aWa.a(new aWh(scheduler, subscribedScheduler));
        disposables.b(subscription.a(new ScheduleSaveObserver(this)));
    }

    @Override
    public boolean onBackPressed(boolean y) {
        // Returns true only when y is false. With y true, the view's onLoaded runs and false is
        // returned.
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
        this.view.finishWithResult(0);
    }

    @Override
    public void onRetry() {
    }

    final void notifyRefresh() {
        this.view.onError();
    }

    @Override
    public void onPrimaryAction(RouteItem item) {
        // Assumes every item passed here is a RouteStop, otherwise ClassCastException is thrown.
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

    /**
     * Gathers every emitted stop and hands the list to the view once, on completion. An error is
     * rethrown with code 2000 and nothing is shown.
     */
    protected class RouteContentSubscriber extends aWr {
        private final List<RouteStop> routes = new ArrayList<>();

        @Override
        public void d(Object item) {
            addRoute((RouteStop) item);
        }

        @Override
        public void aT_() {
            view.showRoutes(new RouteQuery().setStops(this.routes));
            // Set only after the routes have been handed to the view.
            view.setState(new CommandBarItem().setAction(3));
        }

        @Override
        public void b(Throwable error) {
            throw new ErrorCodeException(2000).withCause(error).withDetail("Failed to load Route content.");
        }

        public void addRoute(final RouteStop item) {
            this.routes.add(item);
        }
    }
}
