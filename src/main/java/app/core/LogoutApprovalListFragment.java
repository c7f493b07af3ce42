/*
 * Displays the outcome of the logout approval check: a result line with a granted or denied icon,
 * a list of LogoutReason rows and one command bar button. The LogoutPresenter drives it through
 * showReasons and showErrorCode. Button presses return to the presenter through
 * ApprovalActionClickListener, and the error dialog's result returns through
 * LogoutApprovalReloadCallback, which calls retry. The LogoutApprovalListener model arrives
 * through setSelection and is forwarded to the presenter.
 */
package app.core;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import kam.android.ids.R;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the result of the logout approval.
 */
public class LogoutApprovalListFragment extends BaseScanFragment implements LogoutView, FilterProvider {

    /**
     * Set by setSelection and passed to the presenter when it is created, so a selection made
     * earlier still reaches it.
     */
    private LogoutApprovalListener model;

    private RecyclerView itemsView;
    private TextView resultText;
    private CommandBar statusBar;
    private View buttonContainer;

    public LogoutApprovalListFragment(){

        super(LogoutApprovalListFragment.class.getName());
    }

    public static LogoutTask2 createDescriptor() {

        return new LogoutTask2(LogoutApprovalListFragment.class.getName(), LogoutApprovalListFragment.class.getName());
    }

    protected LogoutPresenter onCreatePresenter(Bundle savedInstanceState) {

        return new LogoutPresenterImpl(this, new GlobalTaskProvider(), new DefaultTaskProvider(), model);
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.infrastructure_logout_approval_layout;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        super.onViewCreated(v, savedInstanceState);

        // The listener reads the action number off the pressed item, so the actions set in
        // showReasons decide between approve and cancel.
        statusBar = CommandBar.createForView(v, new ApprovalActionClickListener(this));

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.infrastructure_logout_approval_title);

        buttonContainer = findView(R.id.infrastructure_logout_cntLogout);
        resultText = (TextView) findView(R.id.infrastructure_logout_approval_txtResult);
        itemsView = (RecyclerView) findView(R.id.infrastructure_logout_approval_rcycItems);
        // RecyclerView shows nothing without a layout manager, so it is set here before
        // showReasons attaches an adapter.
        itemsView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemsView.addItemDecoration(new ListDividerDecoration(getContext()));
        itemsView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {

        return onCreatePresenter(savedInstanceState);
    }

    @Override
    public void showReasons(boolean approved, List<LogoutReason> reasons) {

        // A new adapter is built on every call, so a retry replaces the previous list instead of
        // appending to it.
        buttonContainer.setVisibility(View.VISIBLE);
        LogoutReasonAdapter adapter = new LogoutReasonAdapter(new LogoutReasonViewFactoryImpl());
        adapter.setReasons(reasons);
        itemsView.setAdapter(adapter);
        if (approved) {
            resultText.setText(getString(R.string.infrastructure_logout_approval_granted));
            // Action 1 makes ApprovalActionClickListener call approve.
            statusBar.setItem(new CommandBarItem()
                    .setAction(1)
                    .setLabel(getString(R.string.logout)));
            resultText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_status_handled_filled),
                    null, null, null);
        }
        else {
            resultText.setText(getString(R.string.infrastructure_logout_approval_denied));
            // Action 0, like any action other than 1, leads to cancel in
            // ApprovalActionClickListener.
            statusBar.setItem(new CommandBarItem()
                    .setAction(0)
                    .setLabel(getString(R.string.cancel))
                    .setIconRes(R.drawable.ic_action_abort));
            resultText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_status_hindrance_filled),
                    null, null, null);
        }
    }

    @Override
    public void showErrorCode(int message){

        // Whatever result code the dialog reports, the callback calls the presenter's retry.
        super.showCodedDialog(getString(R.string.infrastructure_logout_approval_title),
                message,
                new LogoutApprovalReloadCallback(this),
                null);
    }

    @Override
    public void setSelection(FilterValue value) {

        // Any other value type fails with ClassCastException; a presenter that already exists
        // receives the new listener at once.
        this.model = (LogoutApprovalListener) value;
        if (presenter != null) {
            ((LogoutPresenter) presenter).setApprovalListener(model);
        }
    }

    @Override
    public boolean hasSelection() {
        // Returns true, unlike the other logout fragments here, which return false.
        return true;
    }
}
