package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;

import app.core.aVV;
import app.core.aVY;
import app.core.aWQ;
import app.core.aWa;
import app.core.aWr;
import app.core.aXJ;
import app.core.aXd;
import app.core.aXf;
import app.core.aXw;
import app.core.aYw;
import app.core.aZc;
import app.core.aZk;
import app.core.baE;

/**
 * Loads the header and the payment list for the given stops and saves them; a save outlives
 * recreation through RequestRegistry under the key SAVE_COD.
 */
public class CodListPresenter extends BasePresenter3<StopActionListener> implements CodPresenter {
    private final PlanService dataSource;
    private final baE subscriptions = new baE();

    public CodListPresenter(StopActionListener view, PlanService dataSource, SubscribeSchedulerProvider interactor, ObserveSchedulerProvider router) {
        super(CodListPresenter.class.getSimpleName(), view);
        this.dataSource = dataSource;
        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // A request still registered under SAVE_COD means a save was in flight; reattach to it
        // instead of loading the header again.
        RequestRegistry.PendingRequest pendingRequest = RequestRegistry.Instance.find("SAVE_COD");
        if (pendingRequest != null) {
            // Busy stays on until CodSaveObserver completes and clears it.
            view.setBusy(true);
            aVV source = pendingRequest.getObservable();
            // subscribe on the interactor's scheduler
            aVY subscribeScheduler = interactor.getScheduler();
            aVV subscribed;
            if (source instanceof aZk) {
                subscribed = ((aZk) source).a(subscribeScheduler);
            } else {
                subscribed = aVV.a(new aXJ(source, subscribeScheduler));
            }
            // observe on the router's scheduler
            aVY observeScheduler = router.getScheduler();
            int bufferSize = aZc.b;
            aVV observed;
            if (subscribed instanceof aZk) {
                observed = ((aZk) subscribed).a(observeScheduler);
            } else {
                aXw operator = new aXw<>(observeScheduler, bufferSize);
                observed = aVV.a(new aXf(subscribed.d, operator));
            }
            // Same observer type as saveCod, so completion unregisters SAVE_COD on both paths.
            subscriptions.b(aVV.b(createSaveObserver(), observed));
        } else {
            loadHeader();
        }
    }

    private void loadHeader() {
        aVV<CodHeaderInfo> source = createHeaderSource();
        // subscribe on the interactor's scheduler
        aVY subscribeScheduler = interactor.getScheduler();
        aVV subscribed;
        if (source instanceof aZk) {
            subscribed = ((aZk) source).a(subscribeScheduler);
        } else {
            subscribed = aVV.a(new aXJ(source, subscribeScheduler));
        }
        // observe on the router's scheduler
        aVY observeScheduler = router.getScheduler();
        int bufferSize = aZc.b;
        aVV observed;
        if (subscribed instanceof aZk) {
            observed = ((aZk) subscribed).a(observeScheduler);
        } else {
            aXw operator = new aXw<>(observeScheduler, bufferSize);
            observed = aVV.a(new aXf(subscribed.d, operator));
        }
        // CodReloadAction calls loadStops, so the payment list is loaded from this header chain
        // rather than separately.
        aVV withReload = observed.a(new CodReloadAction(this));
        subscriptions.b(aVV.b(new HeaderObserver(), withReload));
    }

    private aVV<CodHeaderInfo> createHeaderSource() {
        // map each plan result to the header info
        return aVV.a(new aXd(dataSource.fetchResult(), new CodHeaderMapper(this)));
    }

    /**
     * One stop: title is the trip name, subtitle the stop name. Otherwise subtitle is the trip
     * name and title a plural count, e.g. 3 stops; zero stops also takes that branch.
     */
    CodHeaderInfo toHeaderInfo(PlanResult result) {
        CodHeaderInfo info = new CodHeaderInfo();

        if(result.getStops().size() == 1){
            info.setSubtitle(result.getStops().get(0).getDisplayName());
            info.setTitle(result.getTrip().getName());
        } else {
            info.setSubtitle(result.getTrip().getName());
            // The count is passed twice: once to pick the plural form, once as the format
            // argument.
            info.setTitle(view.getContext().getResources().getQuantityString(R.plurals.cod_header_info_text, result.getStops().size(), result.getStops().size()));
        }

        return info;
    }

    /**
     * Package-private so CodReloadAction can call it.
     */
    final void loadStops() {
        aVV<CodPayment> source = createStopSource();
        // subscribe on the interactor's scheduler
        aVY subscribeScheduler = interactor.getScheduler();
        aVV subscribed;
        if (source instanceof aZk) {
            subscribed = ((aZk) source).a(subscribeScheduler);
        } else {
            subscribed = aVV.a(new aXJ(source, subscribeScheduler));
        }
        // observe on the router's scheduler
        aVY observeScheduler = router.getScheduler();
        int bufferSize = aZc.b;
        aVV observed;
        if (subscribed instanceof aZk) {
            observed = ((aZk) subscribed).a(observeScheduler);
        } else {
            aXw operator = new aXw<>(observeScheduler, bufferSize);
            observed = aVV.a(new aXf(subscribed.d, operator));
        }
        subscriptions.b(aVV.b(new StopListObserver(), observed));
    }

    private aVV<CodPayment> createStopSource() {
        // map each route info to a payment
        return aVV.a(new aXd(dataSource.fetchInfo(), new CodPaymentMapper(this)));
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptions.b();
    }

    /**
     * Field mapping from RouteInfo: status gives the cents, title the currency code, address the
     * note, notes the reference and order key the type code.
     */
    CodPayment toPayment(RouteInfo dataObject) {
        return new CodPayment()
                .setAmountCents(dataObject.getStatus())
                .setCurrency(dataObject.getTitle())
                .setNote(dataObject.getAddress())
                .setReference(dataObject.getNotes())
                .setType(dataObject.getOrderKey());
    }

    @Override
    public void confirm() {
        saveCod();
    }

    /**
     * Reuses a registered SAVE_COD request, so a second confirm while one is pending attaches to
     * it instead of starting another reset.
     */
    private void saveCod() {
        view.setBusy(true);

        RequestRegistry.PendingRequest pendingRequest = RequestRegistry.Instance.find("SAVE_COD");

        // Registered before subscribing so onRestoreState can find it if the view is recreated
        // mid-save.
        if(pendingRequest == null){
            aWa.d onSubscribe = dataSource.reset().e;
            aWQ source = aWQ.c(aVV.a(new aYw(onSubscribe)), 16);
            pendingRequest = new RequestRegistry.PendingRequest<>("SAVE_COD", source);
            RequestRegistry.Instance.register(pendingRequest);
        }

        aVV source = pendingRequest.getObservable();
        // subscribe on the interactor's scheduler
        aVY subscribeScheduler = interactor.getScheduler();
        aVV subscribed;
        if (source instanceof aZk) {
            subscribed = ((aZk) source).a(subscribeScheduler);
        } else {
            subscribed = aVV.a(new aXJ(source, subscribeScheduler));
        }
        // observe on the router's scheduler
        aVY observeScheduler = router.getScheduler();
        int bufferSize = aZc.b;
        aVV observed;
        if (subscribed instanceof aZk) {
            observed = ((aZk) subscribed).a(observeScheduler);
        } else {
            aXw operator = new aXw<>(observeScheduler, bufferSize);
            observed = aVV.a(new aXf(subscribed.d, operator));
        }
        subscriptions.b(aVV.b(createSaveObserver(), observed));
    }

    @Override
    public void dismiss() {
        // Posts ShowTaskStatus with shown false; CodSaveObserver posts shown true after a save.
        EventBus.getDefault().post(new ShowTaskStatus().setShown(false));
    }

    private aWr<Void> createSaveObserver() {
        return new CodSaveObserver(this);
    }

    /**
     * Adds each payment to a single CodSummary and hands the whole summary to the view only on
     * completion, then posts TaskReady.
     */
    class StopListObserver extends aWr<CodPayment> {
        private final CodSummary summary = new CodSummary();

        private StopListObserver() {
        }

        @Override
        public void d(CodPayment payment) {
            summary.addPayment(payment);
        }

        @Override
        public void b(Throwable t) {
        }

        @Override
        public void aT_() {
            view.onStopSelected(summary);
            EventBus.getDefault().post(new TaskReady());
        }
    }

    /**
     * Keeps only the last emitted header and passes it to the view on completion; with no emission
     * the view receives null.
     */
    class HeaderObserver extends aWr<CodHeaderInfo> {
        private CodHeaderInfo headerInfo;

        private HeaderObserver() {
        }

        @Override
        public void d(CodHeaderInfo info) {
            this.headerInfo = info;
        }

        @Override
        public void b(Throwable t) {
        }

        @Override
        public void aT_() {
            view.onFilterChanged(headerInfo);
        }
    }
}
