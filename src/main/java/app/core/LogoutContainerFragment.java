/*
 * Hosts the logout grant step in an empty container layout, while a LogoutGrantPresenter, typed
 * here as LogoutGrantView, does the work. The FinishStateListener selection reaches the presenter
 * through its constructor if it arrives first, or through setView once the presenter exists.
 * hasSelection always returns false.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;

public class LogoutContainerFragment extends BaseScanFragment implements LogoutGrantScreen, FilterProvider {

    private FinishStateListener model;

    public LogoutContainerFragment() {

        super(LogoutContainerFragment.class.getName());
    }

    protected LogoutGrantView onCreatePresenter(Bundle savedInstanceState) {

        return new LogoutGrantPresenter(this, model, new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.empty_container_layout;
    }

    @Override
    protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {

        return onCreatePresenter(savedInstanceState);
    }

    public static LogoutTask2 createDescriptor() {

        return new LogoutTask2(LogoutContainerFragment.class.getName(), LogoutContainerFragment.class.getName());
    }

    @Override
    public void setSelection(FilterValue value) {

        // A value of any other type fails here with ClassCastException.
        this.model = (FinishStateListener) value;
        if (presenter != null) {
            ((LogoutGrantView) presenter).setView(model);
        }
    }

    @Override
    public boolean hasSelection() {
        return false;
    }
}
