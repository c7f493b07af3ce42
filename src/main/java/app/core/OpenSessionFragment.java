/*
 * Opens a session when the fragment is first created and turns the answer into UI feedback.
 * onCreate starts an OpenSessionTask with the country and web site from the session snapshot and a
 * 30-second timeout. The task reports back with a sticky SessionResultEvent, which this fragment
 * receives only between onResume and onPause. handleOpenResult sorts the code into success, which
 * posts a LoadingEvent, or an error dialog, in most cases after running the LogoutAction model.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;

public class OpenSessionFragment extends SyncFragment {

    private static final Duration SESSION_TIMEOUT = Duration.standardSeconds(30L);
    private OpenSessionTask openSessionTask;

    public OpenSessionFragment() {
        super(OpenSessionFragment.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task starts only on a fresh create; after recreation from saved state no second
        // request is sent, and a result that came meanwhile is still picked up through the sticky
        // event.
        if (savedInstanceState == null) {
            openSessionTask = new OpenSessionTask();

            final UserProfile userProfile = SessionManager.Instance.getSessionSnapshot();
            openSessionTask.start(userProfile.getCountry(), userProfile.getWebSite(), SESSION_TIMEOUT.iMillis);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration delivers a SessionResultEvent that was posted while the fragment was
        // paused, so a result that arrives in the background is handled on the next resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected PresenterCallbacks createView() {
        return createPresenterImpl();
    }

    protected SelectablePresenter createPresenterImpl() {
        return new ProgressPresenter<>(this);
    }

    @Override
    protected Marker3 createModel() {
        return createModelImpl();
    }

    protected LogoutAction createModelImpl() {
        return new LogoutAction();
    }

    public void onEventMainThread(SessionResultEvent event) {
        // Removing the sticky event stops the same result from being delivered again on every
        // later resume.
        EventBus.getDefault().removeStickyEvent(event);

        handleOpenResult(event.getResult());
    }

    private void handleOpenResult(int result) {
        openSessionTask = null;

        // Codes 0, 5 and 10 count as success; 100 and 105, -1 and -2 each show their own error
        // text. Any other code leaves the fragment as it is, with no dialog and no LoadingEvent.
        switch (result) {
            case 10:
            case 5:
            case 0:
                onSuccess();
                break;
            case 105:
            case 100:
                resetPresenter();
                showErrorDialog(getResources().getString(R.string.open_session_result_session_already_assigned));
                break;
            case -1:
                showErrorDialog(getResources().getString(R.string.open_session_result_internal_server_error));
                resetPresenter();
                break;
            case -2:
                resetPresenter();
                showErrorDialog(getResources().getString(R.string.open_session_result_internal_error));
                break;
        }
    }

    private void resetPresenter() {
        ((LogoutAction) model).perform();
    }

    private void showErrorDialog(String message) {
        SessionDialogs.create()
                .buildErrorDialog(getActivity(), message,
                        new SessionErrorDialogListener(this))
                .show();
    }

    @Override
    protected void onSuccess() {
        EventBus.getDefault().post(new LoadingEvent().setSuccess(true));
    }

    @Override
    protected void onFailure() {
        EventBus.getDefault().post(new LoadingEvent().setSuccess(false));
    }
}
