/*
 * Presenter for the scanned-order choice screen. On state restore it fetches the orders for the
 * ids the view supplies and maps each one to an OrderItem; the work runs on the subscribe
 * scheduler and results arrive on the observe scheduler. The view receives the whole list once the
 * stream completes, and an error is only logged. The subscription is held in a composite that
 * onDestroy clears. Choosing an order finishes the view with that order's external id.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import rx.Scheduler;

public class OrderSelectionPresenter3 extends BasePresenter4<ScannedOrderSelectionView>
    implements OrderSelectionView2 {
    private final SubscribeSchedulerProvider subscribeProvider;
    private final ObserveSchedulerProvider observeProvider;

    /**
     * Also read by OrderItemMapper to fetch each order's measurement by row id.
     */
    final OrderRepository mapper;

    private final CompositeSubscription disposables = new CompositeSubscription();

    protected OrderSelectionPresenter3(ScannedOrderSelectionView view, OrderRepository orderRepository,
                                       SubscribeSchedulerProvider
                                           iServiceStatusTaskProvider, ObserveSchedulerProvider iWorkScheduleTaskProvider) {
        super(OrderSelectionPresenter3.class.getName(), view);
        mapper = orderRepository;
        subscribeProvider = iServiceStatusTaskProvider;
        observeProvider = iWorkScheduleTaskProvider;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Loading starts only here, after the base presenter has restored its own state.
        loadOrders();

    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void selectOrder(OrderItem orderItem) {
        view.finishWithOrder(orderItem.getExternalOrderId());
    }

    /**
     * Builds one list row from an order. The active flag is always set, the counts come from
     * StatsBuilder, the refs are copied across, and the row's items are sorted from the ticket's
     * label entries.
     */
    final OrderItem buildOrderItem(Order order, MeasurementSpec measurement) {

        StatsBuilder statsBuilder = new StatsBuilder();

        // Label entries for this ticket are looked up with the "DISPLAY" argument and sorted with
        // the app settings further down.
        List<LabelEntry> features = new OrderQueries2()
            .findFeatureOrders(order.getTicketId(), "DISPLAY");

        StatsBuilder.Stats stats = statsBuilder.buildStats(order);

        // Each address field comes from a differently named order getter, for example postal code
        // from getNote and city from getRemark. Latitude is the measurement's max value and
        // longitude its min value.
        Address address = new Address().setPostalCode(order.getNote())
            .setContactName(order.getSummary())
            .setCode(order.getDetail())
            .setCity(order.getRemark())
            .setStreet(order.getReference())
            .setNote(order.getNickname())
            .setPhone(order.getTarget())
            .setLatitude(measurement.getMaxValue())
            .setLongitude(measurement.getMinValue());

        OrderItem item = new OrderItem()
            .setId(order.getTicketId())
            .setLabel(order.getTitle())
            .setMissingCount(stats.getMissingCount())
            .setActive(true)
            .setTotal(stats.getTotal())
            .setPickName(order.pickName())
            .setSeatCount(order.getSeatCount())
            .setLocationRef(order.getLocationRef())
            .setOriginRef(order.getOriginRef())
            .setReturnRef(order.getReturnRef())
            .setBackupRef(order.getBackupRef())
            .setAddress(address)
            .setItems
                (ItemMapper5.buildSortedItems(DataProviderLocator.Instance.getDataProvider().getSettings(),
                    features))
            .setHost(order.getHost());

        return item;
    }

    private void loadOrders() {

        // The ids come from the activity's intent extras through getOrderIds.
        Observable orders = mapper.getOrders(view.getOrderIds());
        OrderItemMapper itemMapper = new OrderItemMapper(this);
        Observable source = Observable.create(new OnSubscribeMap(orders, itemMapper));

        // deliver results on the observe scheduler
        Scheduler observeScheduler = observeProvider.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observer;
        // A single-value source is rescheduled directly instead of being lifted through the
        // observeOn operator.
        if (source instanceof ScalarSynchronousObservable) {
            observer = ((ScalarSynchronousObservable) source).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOn = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observer = Observable.create(new OnSubscribeLift(source.onSubscribe, observeOn));
        }

        // run the work on the subscribe scheduler
        Scheduler subscribeScheduler = subscribeProvider.getScheduler();
        // The same shortcut applies for subscribeOn; otherwise the whole chain is subscribed on
        // the subscribe scheduler.
        Observable operator = observer instanceof ScalarSynchronousObservable
            ? ((ScalarSynchronousObservable) observer).scalarScheduleOn(subscribeScheduler)
            : Observable.create(new OperatorSubscribeOn(observer, subscribeScheduler));

        disposables.add(Observable.subscribe(new OrdersSubscriber(), operator));
    }

    /**
     * Collects each mapped order in arrival order. onError only logs, so the view is not updated
     * and keeps whatever it was already showing.
     */
    class OrdersSubscriber extends Subscriber<OrderItem> {

        final List<OrderItem> items;

        private OrdersSubscriber() {
            items = new ArrayList<>();
        }

        @Override
        public void onCompleted() {
            view.showOrders(items);
        }

        @Override
        public void onError(Throwable e) {
            logger.error("error loading orders {}", e.getMessage());
        }

        @Override
        public void onNext(OrderItem orderItem) {
            items.add(orderItem);
        }
    }
}
