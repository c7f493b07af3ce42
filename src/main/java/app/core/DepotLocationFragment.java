/*
 * Sync fragment that fetches the depot's masterdata for the session's country on first creation.
 * It receives the outcome as a sticky MasterdataEvent while resumed. On an OK status it stores the
 * depot coordinates in the session. It then reports completion with a LoadingEvent. The sticky
 * delivery connects a load started in onCreate to a subscriber that registers only in onResume.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.os.Bundle;

public class DepotLocationFragment extends SyncFragment {

    private static final Duration TIMEOUT = Duration.standardSeconds(30L);

    private MasterdataLoader loader;

    public DepotLocationFragment() {
        super(DepotLocationFragment.class.getSimpleName());
    }

    @Override
    public Marker3 createModel() {
        return createModelImpl();
    }

    @Override
    public PresenterCallbacks createView() {
        return createViewImpl();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A load starts only when the fragment is first created. After recreation the earlier
        // load's sticky event is picked up instead.
        if (savedInstanceState == null) {
            final String orgUnitId = SessionManager.Instance.getSessionSnapshot().getCountry();
            loader = new MasterdataLoader();
            // The timeout is passed in milliseconds, which is the unit MasterdataTimeoutTask waits
            // with.
            loader.load(orgUnitId, TIMEOUT.iMillis);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky delivers a MasterdataEvent already posted while the fragment was paused
        // or not yet resumed.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    protected SelectablePresenter createViewImpl() {
        return new ProgressPresenter(this);
    }

    protected ImportantMarker createModelImpl() {
        return new ImportantMarker();
    }

    public void onEventMainThread(final MasterdataEvent event) {
        // Removing the sticky event keeps the same result from being handled again on the next
        // resume.
        EventBus.getDefault().removeStickyEvent(event);
        handleResult(event.getResult());
    }

    private void handleResult(final MasterdataResult result) {
        this.loader = null;
        // Only OK writes a location. Every other status leaves the session unchanged.
        switch (result.getStatus()) {
            case OK:
                applyLocation(result.getLocation());
                break;
            default:
                break;
        }
        // Success is reported for every status, so a failed masterdata lookup does not block the
        // loading flow.
        onSuccess();
    }

    private void applyLocation(final GpsPosition location) {
        SessionManager.Instance.getSession()
                .setLatitude(location.getLatitude())
                .setLongitude(location.getLongitude());
        SessionManager.Instance.commit();
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new LoadingEvent().setSuccess(true));
    }

    @Override
    public void onFailure() {
        EventBus.getDefault().post(new LoadingEvent().setSuccess(false));
    }
}
