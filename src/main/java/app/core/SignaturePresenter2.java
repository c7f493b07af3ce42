/*
 * Loads the header for the signature screen and relays screen events. On each restore it maps the
 * pending routes snapshot to a SignatureHeader, runs the load on the interactor scheduler and
 * delivers the result on the router scheduler to HeaderSubscriber. Errors become code 2000
 * failures, and a SignatureRefreshEvent dismisses the view.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;
import rx.Scheduler;

public class SignaturePresenter2 extends BasePresenter3<SignatureView4> implements PresenterContract {

    private final CompositeSubscription subscriptions;
    private final PendingOrdersQuery repository;

    public SignaturePresenter2(SignatureView4 view, PendingOrdersQuery repository, SubscribeSchedulerProvider interactor, ObserveSchedulerProvider router) {
        super(SignaturePresenter2.class.getSimpleName(), view);
        this.subscriptions = new CompositeSubscription();
        this.repository = repository;
        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        // Subscribes on every restore, whether or not any state was saved.
        subscribe();
    }

    private void subscribe() {
        Single<SignatureHeader> headers = loadSignatures();
        Scheduler scheduler = interactor.getScheduler();
        // A scalar single is scheduled through its own shortcut, and any other single is wrapped
        // in SingleSubscribeOn; both then observe on the router scheduler.
        subscriptions.add(
                (headers instanceof ScalarSynchronousSingle
                        ? ((ScalarSynchronousSingle) headers).scalarScheduleOn(scheduler)
                        : Single.create(new SingleSubscribeOn(headers, scheduler)))
                        .observeOn(router.getScheduler()).subscribe(new HeaderSubscriber(this),
                        new ErrorRethrower2(this)
                ));
    }

    private Single<SignatureHeader> loadSignatures() {
        return Single.create(new SingleOnSubscribeMap(repository.loadRoutes(), new HeaderMapper2(this)));
    }

    SignatureHeader buildHeader(StopSnapshot snapshot) {
        SignatureHeader header = new SignatureHeader();
        // Example: one order shows that order's display name over the stop name. Three orders show
        // the stop name over the plural text with count 3, and zero orders also take this branch,
        // with count 0.
        if (snapshot.getOrders().size() == 1) {
            header.setTitle(snapshot.getOrders().get(0).getDisplayName());
            header.setSubtitle(snapshot.getStop().getName());
        } else {
            header.setTitle(snapshot.getStop().getName());
            header.setSubtitle(
                view.getContext().getResources().getQuantityString(R.plurals.signature_header_info_text,
                    snapshot.getOrders().size(), snapshot.getOrders().size())
            );
        }
        return header;
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The bus delivers events to onEventMainThread only between this registration and the
        // unregister in onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        EventBus.getDefault().unregister(this);
        super.onStart();
    }

    @Override
    public void refresh() {
        // Only a visible panel is told that it is shown.
        if (this.view.getSignatures().isPanelVisible()) {
            this.view.getSignatures().onPanelShown();
        }
    }

    @Override
    public void register() {
        EventBus.getDefault().post(new ShowTaskStatus().setShow(false));
    }

    public void onEventMainThread(SignatureRefreshEvent event) {
        // Removes the event from the bus's sticky store, so later sticky lookups no longer return
        // it.
        EventBus.getDefault().removeStickyEvent(event);
        this.view.dismiss2();
    }

    @Override
    public boolean isActive() {
        return repository.hasPending();
    }
}
