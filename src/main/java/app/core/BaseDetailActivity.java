package app.core;

import android.os.Bundle;

/**
 * Screen with no content of its own whose presenter (createModule) works on the user's settings.
 */
public abstract class BaseDetailActivity extends BaseActivity2 implements FragmentHost {

    protected abstract FragmentHostPresenter createModule(Bundle savedInstanceState);

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public UserProfile getSettings() {
        return SessionManager.Instance.getSessionSnapshot();
    }
}
