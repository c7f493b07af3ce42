package app.core;

import android.os.Bundle;

import java.util.List;

/**
 * Loads one item per order fetched for the given ids and shows them all in one call.
 */
public class EquipmentSummaryPresenter extends BasePresenter3<EquipmentSummaryView> implements EquipmentSummaryContract {
    private final baE subscriptions = new baE();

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

        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        loadSummaries();
    }

    @Override
    public void onDestroy() {
        // Here the base teardown runs before the subscriptions are released.
        super.onDestroy();
        subscriptions.b();
    }

    private void loadSummaries() {
        final aVV<LoadingEquipmentItem> source = createSource();
        // run the source on the subscribe scheduler; scalar sources are scheduled directly
        final aVY subscribeScheduler = interactor.getScheduler();
        final aVV subscribed;
        if (source instanceof aZk) {
            subscribed = ((aZk) source).a(subscribeScheduler);
        } else {
            subscribed = aVV.a(new aXJ(source, subscribeScheduler));
        }
        // deliver the results on the observe scheduler
        final aVY observeScheduler = router.getScheduler();
        final int bufferSize = aZc.b;
        final aVV observed;
        if (subscribed instanceof aZk) {
            observed = ((aZk) subscribed).a(observeScheduler);
        } else {
            observed = aVV.a(new aXf(subscribed.d, new aXw<>(observeScheduler, bufferSize)));
        }
        // ResultObserver gathers the items, so showItems runs once, after the source completes.
        subscriptions.b(aVV.b(new ResultObserver(this), observed));
    }

    private aVV<LoadingEquipmentItem> createSource() {
        // Each fetched order is mapped through EquipmentSummaryMapper.
        return aVV.a(new aXd(repository.fetchOrders(ids), new EquipmentSummaryMapper(this)));
    }

    /**
     * Copies the batch fields one to one.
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
