/*
 * Presenter for a pickup signature step. It loads a pickup state by zipping stock records with
 * loading status items, and it keeps the ok and damaged counters that the view holds. Loading runs
 * on the io scheduler, and results arrive on the main scheduler through ShowPickupHandler. Page
 * loads, resets and counter changes read and write the view's count and index directly.
 */
package app.core;

import android.os.Bundle;
import rx.Scheduler;

class SignaturePresenter4 extends BasePresenter4<PackageCountView> implements SignatureContract, ReportScreen {
    /**
     * Only the subscription made in onRestoreState is added here, and onDestroy clears it.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();

    private final SubscribeSchedulerProvider ioScheduler;

    private final ObserveSchedulerProvider mainScheduler;

    private final SignatureRepository repository;

    /**
     * The view, whose ok and damaged counts page through the pickup (PackageCountView's count and
     * index).
     */
    private final PackageCountView paging;

    SignaturePresenter4(PackageCountView view, SubscribeSchedulerProvider ioScheduler, ObserveSchedulerProvider mainScheduler, SignatureRepository repository) {
        super(view);
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.repository = repository;
        this.paging = view;
    }

    // Loads the pickup state on the worker scheduler and delivers it on the main scheduler.
    @Override
    public void onRestoreState(Bundle state) {
        super.onRestoreState(state);
        CompositeSubscription disposables = this.disposables;
        Observable<PickupState> spec = buildSource();
        Scheduler io = ioScheduler.getScheduler();
        Observable<PickupState> asyncData;
        // A scalar source takes the scalar fast path; any other source is wrapped in subscribe-on,
        // so the zip is subscribed on the io scheduler.
        if (spec instanceof ScalarSynchronousObservable) {
            asyncData = ((ScalarSynchronousObservable)spec).observeOn(io);
        } else {
            asyncData = Observable.create(new OperatorSubscribeOn(spec, io));
        }

        Scheduler main = mainScheduler.getScheduler();
        // RxRingBuffer.SIZE bounds how many items the observe-on step buffers before the main
        // scheduler consumes them.
        int bufferSize = RxRingBuffer.SIZE;
        Observable<PickupState> asyncComponent;
        if (asyncData instanceof ScalarSynchronousObservable) {
            asyncComponent = ((ScalarSynchronousObservable)asyncData).observeOn(main);
        } else {
            OperatorObserveOn scheduled = new OperatorObserveOn<>(main, bufferSize);
            asyncComponent = Observable.create(new OnSubscribeLift(asyncData.onSubscribe, scheduled));
        }

        Subscription2 subscription = asyncComponent.subscribe(new ShowPickupHandler(this), errorHandler());
        disposables.add(subscription);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    // Zips stock records with loading status items into a pickup state.
    private Observable<PickupState> buildSource() {
        Observable<StockRecord> stocks = repository.getStockRecords();
        Observable<LoadingStatusItem> counts = repository.getLoadingStatusItems();
        PairCombiner combiner = new PairCombiner(this);
        // The two sources are packed into a scalar observable of an array, which is the shape
        // OperatorZip is lifted over. Items pair by position: the first record with the first
        // status item, and so on.
        Observable zipped = ScalarSynchronousObservable.create((Object) new Observable[] { stocks, counts });
        OperatorZip function = new OperatorZip<>(combiner);

        return Observable.create(new OnSubscribeLift(zipped.onSubscribe, function));
    }

    private Action1<Throwable> errorHandler() { return new ErrorHandler(this);
    }

    @Override
    public void loadInitial() {
        // Requests page "1" with the view's current index and count, and DecrementHandler handles
        // the result.
        repository.loadPage("1", paging.getIndex(), paging.getCount())
                .subscribe(new DecrementHandler(this), errorHandler());
    }

    @Override
    public void decrementCount() {
        int count = paging.getCount();
        // The count never goes below zero; at 0 a decrement is ignored.
        if (count - 1 >= 0) paging.setCount(count - 1);
    }
    @Override
    public void incrementCount() { paging.setCount(paging.getCount() + 1); }
    @Override
    public void incrementIndex() { paging.setIndex(paging.getIndex() + 1); }
    @Override
    public void decrementIndex() {
        int index = paging.getIndex();
        // The index has the same floor at zero.
        if (index - 1 >= 0) paging.setIndex(index - 1);
    }
    @Override
    public void reload() { repository.fetchAll().subscribe(new ResetHandler(this), errorHandler());
    }
}
