/*
 * Presenter for the swap body overview. It loads swap bodies through SwapBodyLoader on the
 * subscribe scheduler, delivers them on the observe scheduler, and caches the latest loaded (count
 * 1) and unloaded (count 2) session. It opens the load, unload or edit screen with a session
 * enriched by branch, tour and address data from the launching bundle. Loading starts on state
 * restore and repeats after every returning screen. All subscriptions are gathered in one
 * CompositeSubscription that onCancel releases.
 */
package app.core;

import app.core.swapbody.Address;
import kam.android.ids.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.Observable;
import app.core.Subscriber;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.CompositeSubscription;
import rx.Scheduler;

public class SwapbodyOverviewPresenter extends BasePresenter4<SwapbodyOverviewView> implements SwapbodyPresenter {
    private final SubscribeSchedulerProvider subscribeProvider;
    private final ObserveSchedulerProvider observeProvider;
    /**
     * The view under the name the list presenter launches its screens through.
     */
    protected final SwapbodyOverviewView activityHost;
    public SwapbodyOverviewPresenter(
        final SwapbodyOverviewView view,
        final SwapBodyLoader swapbodyModel,
        final SubscribeSchedulerProvider subscribeProvider,
        final ObserveSchedulerProvider observeProvider,
        final Bundle bundle
    ) {
        super(SwapbodyOverviewPresenter.class.getName(), view);
        this.swapbodyModel = swapbodyModel;
        this.subscribeProvider = subscribeProvider;
        this.observeProvider = observeProvider;
        // activityHost is the same object as the view passed in.
        this.activityHost = view;

        // Missing booleans read as false, and a missing address, name or coordinate stays null. A
        // coordinate that is present must be a Double, or the cast throws.
        tourState = bundle.getBoolean("tourstate");

        locationSwitch = bundle.getBoolean("location_switch");

        address = (Address) bundle.getSerializable("address");

        branchName = bundle.getString("branch_name");
        branchLatitude = (Double) bundle.get("branch_latitude");
        branchLongitude = (Double) bundle.get("branch_longitude");
    }

    @Override
    public void onRestoreState(final Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Each restore starts a new load after the base restore.
        subscribeLoad();
    }

    private void subscribeLoad() {
        final CompositeSubscription disposables = this.disposables;
        Observable source = swapbodyModel.load();
        Scheduler subscribeScheduler = subscribeProvider.getScheduler();
        // subscribe on the subscribe scheduler, then observe on the observe scheduler
        Observable subscribed;
        // Scalar sources are scheduled directly; others are wrapped with subscribeOn and then
        // observeOn with the ring-buffer size. Either way, loading runs on the subscribe scheduler
        // and results arrive on the observe scheduler.
        if (source instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) source).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(source, subscribeScheduler));
        }
        Scheduler observeScheduler = observeProvider.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOperator));
        }
        // The subscription joins disposables so that onCancel can stop it.
        disposables.add(Observable.subscribe(new SwapbodyLoadObserver(view), observed));
    }

    /**
     * Subscriber for one load run. It holds the view weakly, so once the view is collected the
     * callbacks do nothing.
     */
    class SwapbodyLoadObserver extends Subscriber<SwapBodyAggregate> {
        SwapbodyLoadObserver(final SwapbodyOverviewView view) {
            this.viewRef = new WeakReference<SwapbodyOverviewView>(view);
        }

        @Override
        public void onStart() {
            super.onStart();
            final SwapbodyOverviewView view = viewRef.get();
            if(view != null) {
                view.setBusy(true);
                // Both cached sessions are cleared when the run starts, so a kind this run does
                // not deliver falls back to a new session when a screen is opened.
                SwapbodyOverviewPresenter.this.locationView = null;
                view.hideLoading();
                SwapbodyOverviewPresenter.this.unloadLocation = null;
                view.showLoading();
            }
        }

        @Override
        public void onCompleted() {
            final SwapbodyOverviewView view = viewRef.get();
            // Completion and error both end the busy state; an error is otherwise ignored, and any
            // sessions cached so far stay.
            if(view != null) {
                view.setBusy(false);
            }
        }

        @Override
        public void onError(Throwable t) {
            final SwapbodyOverviewView view = viewRef.get();
            if(view != null) {
                view.setBusy(false);
            }
        }

        @Override
        public void onNext(SwapBodyAggregate value) {
            final SwapbodyOverviewView view = viewRef.get();
            if (view != null) {
                Session4 swapBodyData = toSession(value);
                // Each item becomes a session tagged with the branch name, tour state and address.
                // The body's count picks the slot: 1 is cached and shown as loaded, 2 as unloaded,
                // and any other count is dropped.
                swapBodyData.setBranchName(branchName);
                swapBodyData.setTourState(tourState);
                swapBodyData.setAddress(address);

                switch(value.getBody().getCount()) {
                    case 1:
                        SwapbodyOverviewPresenter.this.locationView = swapBodyData;
                        view.showLoaded(swapBodyData);
                        break;
                    case 2:
                        SwapbodyOverviewPresenter.this.unloadLocation = swapBodyData;
                        view.showUnloaded(swapBodyData);
                        break;
                }
            }
        }

        private Session4 toSession(final SwapBodyAggregate value) {
            final Session4 data = new Session4();
            data.setBody(value.getBody());

            data.setDamages(value.getDamages());
            // A missing damage list is replaced by an empty one, so later code can iterate it
            // without a null check.
            if (null == data.getDamages()) {
                data.setDamages(new ArrayList<SwapBodyDamage>());
                for (final SwapBodyDamage damage : data.getDamages()) {
                    damage.setPhotos(new ArrayList<SwapBodyPhoto>());
                }
            }
            return data;
        }

        private final WeakReference<SwapbodyOverviewView> viewRef;
    }

    @Override
    public void onEditSelected(int actionId) {
        // Falls back to a new session with count 1 when nothing loaded is cached; onActionSelected
        // does the same with count 2 for the unloaded one.
        openSwapbodyScreen(actionId, locationView == null ? newSwapbodyData(1) : locationView);
    }

    @Override
    public void onActionSelected(int actionId) {
        openSwapbodyScreen(actionId, unloadLocation == null ? newSwapbodyData(2) : unloadLocation);
    }

    /**
     * The status argument becomes the body's count, the value onNext sorts by.
     */
    private Session4 newSwapbodyData(int status) {
        return new Session4()
            .setBody(new SwapBody().setCount(status))
            .setDamages(new ArrayList<SwapBodyDamage>(0));
    }

    public void openSwapbodyScreen(int actionId, Session4 session) {
        // Branch, tour and location-switch data are copied onto the session before any screen
        // opens.
        session.setBranchName(branchName);
        session.setBranchLatitude(branchLatitude);
        session.setBranchLongitude(branchLongitude);
        session.setTourState(tourState);
        session.setLocationSwitch(locationSwitch);

        // The action id picks the screen and request code: load 1, unload 2, edit 3. An unknown id
        // opens nothing, but the session has already been changed above.
        if (actionId == R.id.swapbody_overview_action_load) {
            session.setAddress(address);

            Intent i = new Intent(view.getContext(), SwapbodyLoadActivity.class);
            i.putExtra("swapbodydata", session);
            view.launchIntentForResult(i, 1);
        } else if (actionId == R.id.swapbody_overview_action_unload) {
            session.setAddress(address);

            Intent i = new Intent(view.getContext(), SwapBodyUnloadActivity.class);
            i.putExtra("swapbodydata", session);
            view.launchIntentForResult(i, 2);
        } else if (actionId == R.id.swapbody_overview_action_edit) {
            // Edit replaces the bundle address with one rebuilt from the body's stored location
            // fields.
            session.setAddress(buildAddress(session.getBody()));

            Intent i = new Intent(view.getContext(), SwapBodyEditActivity.class);
            i.putExtra("swapbodydata", session);
            view.launchIntentForResult(i, 3);
        }
    }

    /**
     * The pairs are as written: material to name, zone to street, score to latitude, ratio to
     * longitude, comment to score, and so on. A change to the body's fields has to be matched
     * here.
     */
    protected static Address buildAddress(SwapBody swapbody) {
        return new Address()
            .withName(swapbody.getMaterial())
            .withColor(swapbody.getColor())
            .withArea(swapbody.getSide())
            .withRegion(swapbody.getArea())
            .withSummary(swapbody.getRegion())
            .withStreet(swapbody.getZone())
            .withComment(swapbody.getLocation())
            .withRemark(swapbody.getSummary())
            .withNote(swapbody.getRemark())
            .setLatitude(swapbody.getScore())
            .setLongitude(swapbody.getRatio())
            .withScore(swapbody.getComment());
    }

    @Override
    public void onUnloadClicked() {
        // Same fallback rule as the menu actions: count 2 here, count 1 in onLoadClicked.
        openEditor(unloadLocation == null ? newSwapbodyData(2) : unloadLocation);
    }

    @Override
    public void onLoadClicked() {
        openEditor(locationView == null ? newSwapbodyData(1) : locationView);
    }

    @Override
    public void onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        // Any returning screen triggers a reload, whatever its request and result codes.
        subscribeLoad();
    }

    @Override
    public void onCancel() {
        // Stops every load started so far before the base cancel.
        if(disposables != null) {
            disposables.unsubscribe();
        }
        super.onCancel();
    }

    public void openEditor(Session4 session) {
        session.setBranchName(branchName);
        session.setBranchLatitude(branchLatitude);
        session.setBranchLongitude(branchLongitude);
        session.setTourState(tourState);
        session.setLocationSwitch(locationSwitch);
        session.setAddress(address);

        // A non-empty body label sends the session to the unload screen with request 2; otherwise
        // it goes to the load screen with request 1.
        if(!TextUtils.isEmpty(session.getBody().getLabel())) {
            Intent i = new Intent(view.getContext(), SwapBodyUnloadActivity.class);
            i.putExtra("swapbodydata", session);
            view.launchIntentForResult(i, 2);
        } else {
            Intent i = new Intent(view.getContext(), SwapbodyLoadActivity.class);
            i.putExtra("swapbodydata", session);
            view.launchIntentForResult(i, 1);
        }
    }

    /**
     * Sessions cached by the last load and read whenever a screen is opened.
     */
    protected Session4 locationView;
    protected Session4 unloadLocation;

    protected final CompositeSubscription disposables = new CompositeSubscription();
    protected final SwapBodyLoader swapbodyModel;

    protected final boolean tourState;
    protected final boolean locationSwitch;
    protected final Address address;
    protected final String branchName;
    protected final Double branchLatitude;
    protected final Double branchLongitude;
}
