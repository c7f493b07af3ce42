/*
 * Loads the orders for the given ids, maps each to a LoadingEquipmentItem and shows them as one
 * list. loadSummaries subscribes on the interactor's scheduler and delivers on the router's
 * scheduler. ResultObserver collects items until completion before calling showItems. Loading
 * starts from onRestoreState, and onDestroy clears the subscriptions.
 */
package app.core;

import android.os.Bundle;

import java.util.List;
import rx.Scheduler;

public class EquipmentSummaryPresenter extends BasePresenter3<EquipmentSummaryView> implements EquipmentSummaryContract {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private final OrderSource repository;
    private final List<Long> ids;

    public EquipmentSummaryPresenter(final EquipmentSummaryView view,
                                     final List<Long> ids,
                                     final OrderSource repository,
                                     final SubscribeSchedulerProvider interactor,
                                     final ObserveSchedulerProvider router) {
        super(EquipmentSummaryPresenter.class.getSimpleName(), view);

        this.ids = ids;
        this.repository = repository;

        // These two fields are inherited; loadSummaries reads the subscribe scheduler from
        // interactor and the observe scheduler from router.
        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        // Each restore starts a new load, and earlier subscriptions stay in subscriptions until
        // onDestroy.
        loadSummaries();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    private void loadSummaries() {
        final Observable<LoadingEquipmentItem> source = createSource();
        // run the source on the subscribe scheduler; scalar sources are scheduled directly
        final Scheduler subscribeScheduler = interactor.getScheduler();
        final Observable subscribed;
        if (source instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) source).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(source, subscribeScheduler));
        }
        // deliver the results on the observe scheduler
        final Scheduler observeScheduler = router.getScheduler();
        // observeOn buffers up to RxRingBuffer.SIZE items while handing them between the two
        // schedulers.
        final int bufferSize = RxRingBuffer.SIZE;
        final Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, new OperatorObserveOn<>(observeScheduler, bufferSize)));
        }
        // The view gets the list only on completion; an error reaches ResultObserver.onError,
        // which throws ErrorCodeException 2000 instead of showing anything.
        subscriptions.add(Observable.subscribe(new ResultObserver(this), observed));
    }

    private Observable<LoadingEquipmentItem> createSource() {
        // Each fetched order is mapped through EquipmentSummaryMapper.
        return Observable.create(new OnSubscribeMap(repository.fetchOrders(ids), new EquipmentSummaryMapper(this)));
    }

    /**
     * Copies count, slot, weight, priority and label one-to-one from a PickBatch into a new
     * LoadingEquipmentItem.
     */
    LoadingEquipmentItem toItem(PickBatch batch) {
        return new LoadingEquipmentItem()
                .setCount(batch.getCount())
                .setSlot(batch.getSlot())
                .setWeight(batch.getWeight())
                .setPriority(batch.getPriority())
                .setLabel(batch.getLabel());
    }
}
