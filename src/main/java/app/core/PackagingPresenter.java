/*
 * Loads the packaging items of one order as a stream, converts each with PackagingMapper, and
 * delivers them on the main scheduler to a PackagingSubscriber, which gathers them into one
 * summary for the view. The load is subscribed on the io scheduler. Its subscription is kept in a
 * CompositeSubscription that onDestroy clears before the base teardown.
 */
package app.core;

import android.os.Bundle;
import rx.Scheduler;

public class PackagingPresenter extends BasePresenter3<PackagingView> {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private final long orderId;

    private final ItemProvider packagingRepository;

    private final SubscribeSchedulerProvider ioScheduler;
    private final ObserveSchedulerProvider mainScheduler;

    public PackagingPresenter(PackagingView view,
                              long orderId,
                              ItemProvider packagingRepository,
                              SubscribeSchedulerProvider ioScheduler,
                              ObserveSchedulerProvider mainScheduler) {

        super(PackagingPresenter.class.getName(), view);
        this.orderId = orderId;
        this.packagingRepository = packagingRepository;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        CompositeSubscription subscriptions = this.subscriptions;

        // map each loaded item to a packaging item
        Observable items = packagingRepository.loadItems(this.orderId);
        PackagingMapper mapper = new PackagingMapper(this);
        Observable mapped = Observable.create(new OnSubscribeMap(items, mapper));

        // subscribe on the io scheduler
        Scheduler subscribeScheduler = this.ioScheduler.getScheduler();
        Observable subscribed;
        // A ScalarSynchronousObservable uses its own scalarScheduleOn; anything else is wrapped in
        // OperatorSubscribeOn.
        if (mapped instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) mapped).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(mapped, subscribeScheduler));
        }

        // observe on the main scheduler
        Scheduler observeScheduler = this.mainScheduler.getScheduler();
        // Queue size handed to OperatorObserveOn for passing items over to the main scheduler.
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        // The scalar check is repeated after subscribeOn; otherwise OperatorObserveOn is lifted
        // onto the upstream's onSubscribe through OnSubscribeLift.
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }

        // The static subscribe call starts the load, and its returned subscription is what
        // onDestroy later clears.
        subscriptions.add(Observable.subscribe(new PackagingSubscriber(this), observed));
    }

    @Override
    public void onDestroy() {
        this.subscriptions.clear();
        super.onDestroy();
    }
}
