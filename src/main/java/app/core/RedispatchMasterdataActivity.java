/*
 * Screen that requests the vehicles available for redispatch and applies the answer. It runs a
 * small state machine (init, request pending, show result) that survives recreation through the
 * saved instance state. A new screen starts the request, a pending one waits, and a finished one
 * shows its result again. The answer arrives as a sticky DamageFilterHolder event, taken live in
 * onEventMainThread or on resume. Code 0 replaces OrderRedispatcher's vehicles and closes the
 * screen; code -1 opens a dialog.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


public class RedispatchMasterdataActivity extends BaseActivity {
    private static final Duration REQUEST_TIMEOUT = Duration.standardSeconds(30L);

    private static final int STATE_INIT = 0;
    private static final int STATE_REQUEST_PENDING = 1;
    private static final int STATE_SHOW_RESULT = 2;

    private RedispatchMasterdataRequester requester;
    private int currentState = STATE_INIT;
    private int result;
    private List<String> availableVehicles;

    public RedispatchMasterdataActivity() {
        super(RedispatchMasterdataActivity.class.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring the state here keeps a recreated screen from sending a second request while
        // one is pending, and lets a finished screen show its result again.
        if (savedInstanceState != null) {
            this.currentState = savedInstanceState.getInt("currentState");
            this.result = savedInstanceState.getInt("result");
            this.availableVehicles = savedInstanceState.getStringArrayList("availableVehicles");
        }

        switch (currentState) {
            case STATE_INIT:
                requestMasterdata();
                break;
            // Nothing to do here: the answer will still arrive as an event.
            case STATE_REQUEST_PENDING:
                break;
            case STATE_SHOW_RESULT:
                showResult();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentState", this.currentState);
        outState.putInt("result", this.result);

        if (this.availableVehicles != null) {
            // The list is copied into an ArrayList because putStringArrayList accepts only that
            // type; a null list is left out and restores as null.
            outState.putStringArrayList("availableVehicles", new ArrayList<String>(this.availableVehicles));
        }

        super.onSaveInstanceState(outState);
    }

    private void requestMasterdata() {
        // The state is marked pending before sending, so any state saved from now on skips the
        // request on recreation.
        this.currentState = STATE_REQUEST_PENDING;

        final UserProfile user = SessionManager.Instance.getSessionSnapshot();
        // getCountry() feeds the request's vehicle filter and getWebSite() its region filter.
        final String vehicleType = user.getCountry();
        final String regionCode = user.getWebSite();

        // The requester is created once and reused for later requests from this screen.
        if (requester == null) {
            requester = new RedispatchMasterdataRequester();
        }
        requester.start(vehicleType, regionCode, REQUEST_TIMEOUT.iMillis);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Removing the sticky event consumes it, so the same answer is not applied twice.
        final DamageFilterHolder v = EventBus.getDefault().removeStickyEvent(DamageFilterHolder.class);
        if (v != null) {
            log.info("Redispatch masterdata request event found after resuming.");
            this.result = v.getFilter().getCode();
            this.availableVehicles = v.getFilter().getVehicles();

            showResult();
        }
    }

    /**
     * The requester posts its outcome sticky: a screen that registers after the answer came takes it
     * on resume.
     */
    @Override
    protected boolean handlesScanEvents() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so back never closes this screen; it only shows a hint.
        new ToastHelper().showToast(getContext(), getString(R.string.redispatch_masterdata_request_back_not_allowed));
    }

    public void onEventMainThread(DamageFilterHolder holder) {
        // The event is removed here too, so a later onResume does not handle the same answer
        // again.
        EventBus.getDefault().removeStickyEvent(holder);

        this.result = holder.getFilter().getCode();
        this.availableVehicles = holder.getFilter().getVehicles();

        showResult();
    }

    private void showResult() {
        currentState = STATE_SHOW_RESULT;

        // Any code other than -1 or 0 only changes the state to show-result.
        switch (result) {
            case -1:
                showCancelDialog();
                break;
            case 0:
                final OrderRedispatcher redispatcher = (OrderRedispatcher) this.model;
                redispatcher.replaceVehicles(availableVehicles);
                showResultMessage(availableVehicles);
                // On success the screen closes itself after the toast; with -1 it stays open until
                // the dialog callback finishes it.
                finish();
                break;
        }
    }

    private void showResultMessage(Collection<String> vehicles) {
        // An empty list gets the no-vehicles toast instead of the success toast.
        if (vehicles.size() > 0) {
            new ToastHelper().showToast(getContext(), getResources().getString(R.string.redispatch_masterdata_request_ok));
        } else {
            new ToastHelper().showToast(getContext(), getResources().getString(R.string.redispatch_masterdata_request_no_vehicles));
        }
    }

    private void showCancelDialog() {
        DialogFactory
                .builder()
                .create(this, new RedispatchResultCallback(this))
                .show();
    }

    @Override
    protected SelectablePresenter createView() {
        return createActivityPresenter();
    }

    @Override
    protected Marker3 createModel() {
        return createRules();
    }

    protected SelectablePresenter createActivityPresenter() {
        return new ProgressPresenter<>(this);
    }

    /**
     * Returns an OrderRedispatcher, the type that showResult casts this.model to when it applies
     * the vehicles.
     */
    protected OrderRedispatcher createRules() {
        return new OrderRedispatcher();
    }
}
