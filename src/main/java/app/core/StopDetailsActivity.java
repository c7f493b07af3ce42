/*
 * Logout screen whose presenter is a StopDetailsPresenter4 driving an ApprovalController. The
 * controller is built over the shared store, with this activity as result listener and
 * GlobalTaskProvider and DefaultTaskProvider as its subscribe and observe schedulers.
 */
package app.core;

import android.os.Bundle;

public class StopDetailsActivity extends LogoutActivity {


    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return applyEnterTransition(savedInstanceState);
    }

    @Override
    protected FilterScreen applyEnterTransition(Bundle savedInstanceState) {
        return new StopDetailsPresenter4(this, new ApprovalController(StoreHolder2.Instance.getStore(), this, new GlobalTaskProvider(), new DefaultTaskProvider()));
    }
}
