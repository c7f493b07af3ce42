/*
 * Hosts the plugin prepare step of logout in an empty container layout, so it shows no content of
 * its own while its presenter runs. The model arrives through setSelection as a
 * PreparingStateListener. Whether the selection comes before or after presenter creation, the
 * presenter receives it, either through its constructor or through setModel.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;

public class LogoutApprovalFragment extends BaseScanFragment implements LogoutApprovalView, FilterProvider {

    private PreparingStateListener model;

    public LogoutApprovalFragment() {

        super(LogoutApprovalFragment.class.getName());
    }

    protected LogoutApprovalPresenter onCreatePresenter(Bundle savedInstanceState) {

        return new LogoutApprovalPresenterImpl(this, model, new GlobalTaskProvider(), new DefaultTaskProvider());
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

        return new LogoutTask2(LogoutApprovalFragment.class.getName(), LogoutApprovalFragment.class.getName());
    }

    @Override
    public void setSelection(FilterValue value) {

        // A value of any other type fails here with ClassCastException.
        this.model = (PreparingStateListener) value;
        if (presenter != null) {
            ((LogoutApprovalPresenter) presenter).setModel(model);
        }
    }

    @Override
    public boolean hasSelection() {
        return false;
    }
}
