/*
 * Detail activity whose presenter and module are both a new DetailFragmentBase over a settings
 * store on the shared store.
 */
package app.core;

import android.os.Bundle;

public class MainDetailActivity extends BaseDetailActivity {
    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        // Delegating keeps both hooks on one construction path; each call still builds a new
        // instance.
        return createModule(savedInstanceState);
    }

    @Override
    protected FragmentHostPresenter createModule(Bundle savedInstanceState) {
        return new DetailFragmentBase(this, new SettingsStore(StoreHolder2.Instance.getStore()));
    }
}
