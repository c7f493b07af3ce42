package app.core;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.os.Bundle;

/**
 * Runs the order data sync (OrderDataSyncFragment, the same step that opening a session runs) on
 * its own, from the settings' data sync entry, and closes once it has ended: RESULT_OK when it
 * succeeded, RESULT_CANCELED otherwise.
 */
public class OrderSyncActivity extends BaseActivity {

    public OrderSyncActivity() {
        super(OrderSyncActivity.class.getName());
    }

    @Override
    protected PresenterCallbacks createView() {
        return new OpenSessionPresenter(this);
    }

    @Override
    protected Marker3 createModel() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen keeps its fragment, which reattaches to the sync still running.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(((OpenSessionView) view).getStatus(), new OrderDataSyncFragment(), OrderDataSyncFragment.class.getName())
                    .commit();
        }
    }

    /**
     * The sync fragment posts its outcome as a LoadingEvent.
     */
    @Override
    protected boolean handlesScanEvents() {
        return true;
    }

    public void onEventMainThread(LoadingEvent loadingEvent) {
        EventBus.getDefault().removeStickyEvent(loadingEvent);
        setResult(loadingEvent.isSuccessful() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }
}
