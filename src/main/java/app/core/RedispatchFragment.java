/*
 * Requests redispatch master data for the session's country and web site code, then waits on
 * EventBus for a DamageFilterHolder carrying the result. Code 0 replaces the vehicles in the
 * OrderRedispatcher model and may show a toast. Every result ends by posting a LoadingEvent.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;

import java.util.List;


public class RedispatchFragment extends SyncFragment {
    private RedispatchMasterdataRequester redispatchRequest;

    public RedispatchFragment()
    {
        super(RedispatchFragment.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A request starts only on first creation; a fragment recreated from saved state starts no
        // new one.
        if(savedInstanceState == null) {
               UserProfile profile = SessionManager.Instance.getSessionSnapshot();
               String countryCode = profile.getCountry();
               String webSiteCode = profile.getWebSite();

               redispatchRequest = new RedispatchMasterdataRequester();
               redispatchRequest.start(countryCode, webSiteCode, 30000L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration hands over a result posted while the fragment was stopped, and
        // onStop unregisters so no event reaches a stopped fragment.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DamageFilterHolder event) {
        // Removing the sticky event first keeps it from being delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(event);

        onRedispatchResult(event.getFilter());
    }
    private void onRedispatchResult(RedispatchMasterdataRequester.RequestResult result) {
        redispatchRequest = null;

        switch (result.getCode()) {
            case 0: {
                OrderRedispatcher controller = (OrderRedispatcher) model;
                controller.replaceVehicles(result.getVehicles());
                showRedispatchSuccess(result.getVehicles());
                break;
            }
            // Non-zero codes skip the vehicle update and the toast.
            default:
                break;
        }

        // onSuccess runs for every code, so a non-zero code still posts a LoadingEvent with
        // success true.
        onSuccess();
    }

    private void showRedispatchSuccess(List<String> vehicles)
    {
        // An empty vehicle list gives no toast, though replaceVehicles has already run with it.
        if(vehicles.size() > 0)
        {
            ToastHelper toastHelper = new ToastHelper();
            toastHelper.showToast(getActivity(), getResources().getString(R.string.redispatch_masterdata_request_ok));
        }
    }

    @Override
    protected void onSuccess() {
        EventBus.getDefault().post(new LoadingEvent().setSuccess(true));
    }

    @Override
    protected void onFailure() {
        EventBus.getDefault().post(new LoadingEvent().setSuccess(false));
    }

    @Override
    protected Marker3 createModel() {
        return createModelInstance();
    }

    @Override
    protected PresenterCallbacks createView() {
        return createPresenterInstance();
    }

    protected SelectablePresenter createPresenterInstance() {
        return new ProgressPresenter<RedispatchFragment>(this);
    }

    protected OrderRedispatcher createModelInstance() {
        return new OrderRedispatcher();
    }
}
