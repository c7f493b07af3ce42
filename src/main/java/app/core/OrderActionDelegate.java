/*
 * Handles dialog actions on one order. action_sms_avis loads the order through a DriverAvisManager
 * and reports to OrderSentListener. action_phone_avis opens the order on the activity.
 * action_reject_order rejects it. Other ids go to the base class.
 */
package app.core;

import kam.android.ids.R;
import rx.Scheduler;

public class OrderActionDelegate extends StopDetailsPresenter2 {

    private final DataStore2 orderRepository = StoreHolder2.Instance.getStore();

    final OrderAvisActivity presenter;

    /**
     * The view must be an OrderAvisActivity because of this cast; any other StopDetailsView fails
     * with ClassCastException at construction.
     */
    protected OrderActionDelegate(final StopDetailsView view, long routeStopId, OrderService dataTask, StopActionRequest actionRequest, SubscribeSchedulerProvider subscribeSchedulerProvider, ObserveSchedulerProvider observeSchedulerProvider1, DataProvider dataProvider1, ActionDispatcher actionDispatcher1) {
        super(view, routeStopId, dataTask, actionRequest, subscribeSchedulerProvider, observeSchedulerProvider1, dataProvider1, actionDispatcher1);
        this.presenter = (OrderAvisActivity) view;
    }

    @Override
    public void showFailureAt(int actionId, DialogEvent event) {
        // The cast comes before the id check, so even events for ids handled by the base class
        // must be OrderRequest instances.
        StopDetailsPresenter2.OrderRequest c = (StopDetailsPresenter2.OrderRequest) event;
        OrderItem j = c.order;
        if (actionId == R.id.action_sms_avis) {
            redispatchOrder(j);
        } else if (actionId == R.id.action_phone_avis) {
            openOrderDetails(j);
        } else if (actionId == R.id.action_reject_order) {
            rejectOrder(j.getId());
        } else {
            super.showFailureAt(actionId, event);
        }
    }

    private void redispatchOrder(OrderItem j) {
        DriverAvisManager loader = buildStopDataGraph();
        // load runs on the subscribe scheduler, and below its result is moved onto the observe
        // scheduler.
        Single<Void> plan = loader.load(j.getId()).subscribeOn(this.subscribeProvider.getScheduler());
        Scheduler scheduler = this.observeProvider.getScheduler();
        Single<Void> orderObservable;
        // A ScalarSynchronousSingle uses its own observeOn, while any other Single is wrapped in
        // SingleObserveOn; both deliver on the observe scheduler.
        if (plan instanceof ScalarSynchronousSingle) {
            orderObservable = ((ScalarSynchronousSingle)plan).observeOn(scheduler);
        } else {
            orderObservable = Single.create(new SingleObserveOn<Void>(plan, scheduler));
        }
        OrderSentListener listener = new OrderSentListener(this, j);
        Actions.EmptyAction errorHandler = Actions.empty();
        // Subscribing starts the load. OrderSentListener is attached through SingleDoOnEvent, and
        // the success and error actions given to subscribe do nothing.
        Single.create(new SingleDoOnEvent<Void>(orderObservable, listener, errorHandler)).subscribe(Actions.empty(), Actions.empty());
    }

    private void openOrderDetails(OrderItem j) {
        this.presenter.openStopOrder(j.getTimestamp(), j.getId());
    }

    /**
     * Each send builds a new manager over the shared store taken from StoreHolder2.
     */
    private DriverAvisManager buildStopDataGraph() {
        return new DriverAvisManager(orderRepository);
    }
}
