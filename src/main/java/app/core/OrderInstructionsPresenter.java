package app.core;

import android.os.Bundle;
import rx.Scheduler;

/**
 * This is the presenter to load all instruction pages from the repository and to pass them
 * to its view.
 */
public class OrderInstructionsPresenter extends BasePresenter3<OrderInstructionsView> {
    /**
     * Cleared in onCancel, which stops any load still running.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();
    private final PageSource repository;
    private final SubscribeSchedulerProvider ioScheduler;
    private final ObserveSchedulerProvider mainScheduler;

    /**
     * Creates an instance of the instructions presenter.
     * @param v the instructions view
     * @param repository the instruction repository
     * @param ioScheduler the scheduler for background work
     * @param mainScheduler the scheduler for the main thread
     */
    public OrderInstructionsPresenter(OrderInstructionsView v, PageSource repository,
                                       SubscribeSchedulerProvider ioScheduler, ObserveSchedulerProvider mainScheduler) {
        super(OrderInstructionsPresenter.class.getName(), v);

        this.repository = repository;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Every restore starts a new load and adds another subscription. All of them are dropped
     * together in onCancel.
     */
    @Override
    public void onRestoreState(Bundle args) {
        // load all instruction pages from the repository
        Observable pages = repository.loadPages();
        InstructionsMapper mapper = new InstructionsMapper(this);
        // The mapping runs on the background scheduler, because the subscription is moved there
        // below.
        Observable mapped = Observable.create(new OnSubscribeMap(pages, mapper));

        // subscribe on the background scheduler
        Scheduler subscribeScheduler = ioScheduler.getScheduler();
        Observable subscribed;
        // A scalar source is rescheduled directly instead of being wrapped in a SubscribeOnSource.
        if (mapped instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) mapped).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(mapped, subscribeScheduler));
        }

        // and deliver the result on the main scheduler
        Scheduler observeScheduler = mainScheduler.getScheduler();
        // Bounds how many mapped instructions can queue before delivery on the main scheduler.
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }

        // The subscriber holds back results until completion and then passes the whole list to the
        // view.
        disposables.add(Observable.subscribe(new InstructionsSubscriber(this), observed));
    }

    @Override
    public void onCancel() {
        // Disposes running loads before the base presenter cancels, so no result reaches the view
        // after cancel.
        disposables.clear();
        super.onCancel();
    }
}
