/*
 * Drives the payment screen: it loads the header from dataSource.fetchResult, and when that
 * completes it loads payments from fetchInfo into a CodSummary for the view. Each stream is
 * subscribed on the interactor's scheduler and observed on the router's, and goes into one
 * CompositeSubscription that onStop clears. A save wraps dataSource.reset in a CachedObservable
 * registered in RequestRegistry under SAVE_COD. A save still registered when the presenter is
 * rebuilt is reattached in onRestoreState instead of reloading the header. CodSaveObserver removes
 * the key when the save ends.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;

import app.core.Observable;
import app.core.CachedObservable;
import app.core.Single;
import app.core.Subscriber;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.SingleToObservable;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.CompositeSubscription;
import rx.Scheduler;

public class CodListPresenter extends BasePresenter3<StopActionListener> implements CodPresenter {
    /**
     * Supplies the header, payment and save streams.
     */
    private final PlanService dataSource;
    /**
     * Collects every stream this presenter subscribes, so onStop can clear them together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public CodListPresenter(StopActionListener view, PlanService dataSource, SubscribeSchedulerProvider interactor, ObserveSchedulerProvider router) {
        super(CodListPresenter.class.getSimpleName(), view);
        this.dataSource = dataSource;
        // interactor and router are not declared here, so they are inherited fields. They supply
        // the subscribe and observe schedulers.
        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // A save registered before the presenter was rebuilt is found here under SAVE_COD. The
        // screen goes busy and reattaches a CodSaveObserver to that save, and the header is not
        // loaded in that case.
        RequestRegistry.PendingRequest pendingRequest = RequestRegistry.Instance.find("SAVE_COD");
        if (pendingRequest != null) {
            view.setBusy(true);
            Observable source = pendingRequest.getObservable();
            // subscribe on the interactor's scheduler
            Scheduler subscribeScheduler = interactor.getScheduler();
            // The same subscribe-then-observe chain is repeated in loadHeader, loadStops and
            // saveCod, so a scheduling change must be made in all four places.
            Observable subscribed;
            if (source instanceof ScalarSynchronousObservable) {
                subscribed = ((ScalarSynchronousObservable) source).scalarScheduleOn(subscribeScheduler);
            } else {
                subscribed = Observable.create(new OperatorSubscribeOn(source, subscribeScheduler));
            }
            // observe on the router's scheduler
            Scheduler observeScheduler = router.getScheduler();
            // bufferSize is the queue size OperatorObserveOn uses when handing items over to the
            // observe scheduler.
            int bufferSize = RxRingBuffer.SIZE;
            Observable observed;
            if (subscribed instanceof ScalarSynchronousObservable) {
                observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
            } else {
                OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
                observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
            }
            // The observer joins subscriptions, so onStop detaches it. RequestRegistry is left
            // untouched, so the next onRestoreState can pick the save up again.
            subscriptions.add(Observable.subscribe(createSaveObserver(), observed));
        } else {
            // With no pending save the screen loads fresh, header first.
            loadHeader();
        }
    }

    private void loadHeader() {
        Observable<CodHeaderInfo> source = createHeaderSource();
        // subscribe on the interactor's scheduler
        Scheduler subscribeScheduler = interactor.getScheduler();
        Observable subscribed;
        if (source instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) source).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(source, subscribeScheduler));
        }
        // observe on the router's scheduler
        Scheduler observeScheduler = router.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }
        // Payments load only after the header stream completes, because CodReloadAction calls
        // loadStops from doOnCompleted. A header error therefore means no payments are loaded.
        Observable withReload = observed.doOnCompleted(new CodReloadAction(this));
        // HeaderObserver keeps the last header and passes it to the view on completion.
        subscriptions.add(Observable.subscribe(new HeaderObserver(), withReload));
    }

    /**
     * Each PlanResult from fetchResult passes through CodHeaderMapper, which calls toHeaderInfo.
     */
    private Observable<CodHeaderInfo> createHeaderSource() {
        // map each plan result to the header info
        return Observable.create(new OnSubscribeMap(dataSource.fetchResult(), new CodHeaderMapper(this)));
    }

    CodHeaderInfo toHeaderInfo(PlanResult result) {
        CodHeaderInfo info = new CodHeaderInfo();

        // With exactly one stop, the stop's name is the subtitle and the trip name is the title.
        // With several stops, or with zero, the trip name becomes the subtitle and the title is a
        // plural count; e.g. 3 stops picks the quantity form for 3 and passes 3 as the format
        // argument.
        if(result.getStops().size() == 1){
            info.setSubtitle(result.getStops().get(0).getDisplayName());
            info.setTitle(result.getTrip().getName());
        } else {
            info.setSubtitle(result.getTrip().getName());
            info.setTitle(view.getContext().getResources().getQuantityString(R.plurals.cod_header_info_text, result.getStops().size(), result.getStops().size()));
        }

        return info;
    }

    /**
     * Called by CodReloadAction once the header stream completes.
     */
    final void loadStops() {
        Observable<CodPayment> source = createStopSource();
        // subscribe on the interactor's scheduler
        Scheduler subscribeScheduler = interactor.getScheduler();
        Observable subscribed;
        if (source instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) source).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(source, subscribeScheduler));
        }
        // observe on the router's scheduler
        Scheduler observeScheduler = router.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }
        // StopListObserver adds every payment to one CodSummary and hands it to the view only on
        // completion.
        subscriptions.add(Observable.subscribe(new StopListObserver(), observed));
    }

    /**
     * Each fetchInfo item becomes a CodPayment through CodPaymentMapper, which calls toPayment.
     */
    private Observable<CodPayment> createStopSource() {
        // map each route info to a payment
        return Observable.create(new OnSubscribeMap(dataSource.fetchInfo(), new CodPaymentMapper(this)));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing leaves RequestRegistry alone, so a registered save survives for onRestoreState.
        subscriptions.clear();
    }

    CodPayment toPayment(RouteInfo dataObject) {
        // RouteInfo fields map by position, not by name: status becomes the amount in cents, title
        // the currency, address the note, notes the reference and orderKey the type.
        return new CodPayment()
                .setAmountCents(dataObject.getStatus())
                .setCurrency(dataObject.getTitle())
                .setNote(dataObject.getAddress())
                .setReference(dataObject.getNotes())
                .setType(dataObject.getOrderKey());
    }

    @Override
    public void confirm() {
        // Confirming means saving; CodFragment.reload calls this.
        saveCod();
    }

    private void saveCod() {
        // Busy stays on until CodSaveObserver clears it on completion or error.
        view.setBusy(true);

        RequestRegistry.PendingRequest pendingRequest = RequestRegistry.Instance.find("SAVE_COD");

        // Only one SAVE_COD request is registered at a time. A repeated confirm while one is
        // registered reattaches to it instead of calling reset again.
        if(pendingRequest == null){
            Single.OnSubscribe onSubscribe = dataSource.reset().onSubscribe;
            // reset's Single is turned into an Observable and cached with capacity hint 16, so
            // later subscribers, including one after a rebuild, share the same request.
            CachedObservable source = CachedObservable.from(Observable.create(new SingleToObservable(onSubscribe)), 16);
            pendingRequest = new RequestRegistry.PendingRequest<>("SAVE_COD", source);
            RequestRegistry.Instance.register(pendingRequest);
        }

        Observable source = pendingRequest.getObservable();
        // subscribe on the interactor's scheduler
        Scheduler subscribeScheduler = interactor.getScheduler();
        Observable subscribed;
        if (source instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) source).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(source, subscribeScheduler));
        }
        // observe on the router's scheduler
        Scheduler observeScheduler = router.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }
        subscriptions.add(Observable.subscribe(createSaveObserver(), observed));
    }

    @Override
    public void dismiss() {
        // CodSaveObserver posts the opposite event, shown true, after a successful save.
        EventBus.getDefault().post(new ShowTaskStatus().setShown(false));
    }

    /**
     * A fresh observer is created for each subscription, since an RxJava Subscriber is not reused
     * once unsubscribed.
     */
    private Subscriber<Void> createSaveObserver() {
        return new CodSaveObserver(this);
    }

    class StopListObserver extends Subscriber<CodPayment> {
        /**
         * Each load gets a new observer, so its summary starts from an empty total.
         */
        private final CodSummary summary = new CodSummary();

        private StopListObserver() {
        }

        @Override
        public void onNext(CodPayment payment) {
            summary.addPayment(payment);
        }

        @Override
        public void onError(Throwable t) {
            // Errors are rethrown as ErrorCodeException with code 2000, wrapping the cause.
            throw new ErrorCodeException(2000, t);
        }

        @Override
        public void onCompleted() {
            // TaskReady is posted only after the view has the summary.
            view.onStopSelected(summary);
            EventBus.getDefault().post(new TaskReady());
        }
    }

    class HeaderObserver extends Subscriber<CodHeaderInfo> {
        /**
         * Holds the last header emitted. It stays null if the stream completes without items, and
         * that null is then passed to onFilterChanged.
         */
        private CodHeaderInfo headerInfo;

        private HeaderObserver() {
        }

        @Override
        public void onNext(CodHeaderInfo info) {
            this.headerInfo = info;
        }

        @Override
        public void onError(Throwable t) {
            throw new ErrorCodeException(2000, t);
        }

        @Override
        public void onCompleted() {
            view.onFilterChanged(headerInfo);
        }
    }
}
