/*
 * Base screen for choosing a status. A list of status options and a task fragment take turns in
 * the same area, under a header and above a command bar. List clicks, the command bar, the back
 * key and the show callbacks all go to the presenter. The presenter in turn calls showStatuses,
 * showSubStatuses or showTask to switch between the list and a fragment. The task fragment is
 * tracked in currentTask, and its label serves as the fragment tag. The label is saved with the
 * instance state so the fragment can be found again after recreation.
 */
package app.core;

import android.support.v4.app.FragmentTransaction;

import android.support.v4.app.Fragment;

import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;

public abstract class StatusAssignmentActivity<P extends FlowPresenter> extends BaseActivity2<P> implements TaskView2 {
    private ListView listView;
    private View headerView;
    private RelativeLayout fragmentContainer;
    private CommandBar alertHelper;
    /**
     * Package-visible so the click listeners can map a tapped position to its StatusOption.
     */
    StatusOptionAdapter adapter;
    private TaskHeaderView2 statusHelper;
    /**
     * The task fragment currently shown, or null while the list is shown or before restoreTask
     * finds the fragment again.
     */
    private ScanCallbacks currentTask;

    protected StatusAssignmentActivity() {
        super(StatusAssignmentActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.status_assignment_layout;
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    @Override
    protected void initViews() {
        this.headerView = this.findViewById(R.id.status_assignment_header);
        this.fragmentContainer = (RelativeLayout)this.findViewById(R.id.status_assignment_cntFragment);
        // The adapter is created only if none exists, so calling initViews again keeps the options
        // already loaded.
        if (this.adapter == null) {
            this.adapter = new StatusOptionAdapter(this.getContext());
        }

        this.listView = (ListView)this.findViewById(R.id.status_assignment_lstStatusOptions);
        this.listView.setAdapter(this.adapter);
        // This first listener is replaced by showStatuses or showSubStatuses, depending on which
        // list gets shown.
        this.listView.setOnItemClickListener(new OptionClickListener(this));
        // The command bar reports commands to StatusChangeListener, which calls the presenter's
        // onActionClick.
        this.alertHelper = CommandBar.createForActivity(this, new StatusChangeListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (this.currentTask != null) {
            // Only the label is saved. The fragment manager keeps the fragment itself under that
            // label as its tag, which showTask set.
            outState.putString("currentTask", this.currentTask.getLabel());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        // The key is only present when a task was shown at save time, so both the null and the key
        // checks are needed.
        if (savedState != null && savedState.containsKey("currentTask")) {
            this.restoreTask(savedState.getString("currentTask"));
        }

    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((FlowPresenter)this.presenter).restoreTask();
    }

    /**
     * Task completion leads to the presenter's onNextTask, and cancellation leads to
     * onPreviousTask.
     */
    @Override
    public void showFinished() {
        ((FlowPresenter)this.presenter).onNextTask();
    }

    @Override
    public void showCancelled() {
        ((FlowPresenter)this.presenter).onPreviousTask();
    }

    @Override
    public void setActionEnabled(boolean enabled) {
        this.alertHelper.setHidden(enabled);
    }

    @Override
    public void setLoading(boolean loading) {
        this.alertHelper.setEnabled(loading);
    }

    @Override
    public CommandBarItem getAnswer() {
        return this.alertHelper.getItem();
    }

    @Override
    public void setAnswer(CommandBarItem item) {
        this.alertHelper.setItem(item);
    }

    /**
     * Null whenever the list is shown.
     */
    @Override
    public ScanCallbacks getScreen() {
        return this.currentTask;
    }

    @Override
    public void showStatuses(List<StatusOption> options) {
        // Any task fragment is removed first, so only the list is visible afterwards.
        this.clearTask();
        this.fragmentContainer.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
        // Top-level statuses use ItemSelectedListener and sub-statuses use
        // SelectionItemClickListener, so one list and one adapter serve both levels.
        this.listView.setOnItemClickListener(new ItemSelectedListener(this));
        this.adapter.setOptions(options);
    }

    @Override
    public void showSubStatuses(List<StatusOption> options) {
        this.clearTask();
        this.fragmentContainer.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
        this.listView.setOnItemClickListener(new SelectionItemClickListener(this));
        this.adapter.setOptions(options);
    }

    @Override
    public void showResult(TaskHeader2 header) {
        // A null header hides the header view. The helper that binds the header is built from the
        // window's decor view on the first non-null header and then reused.
        if (header == null) {
            this.headerView.setVisibility(View.GONE);
        } else {
            this.headerView.setVisibility(View.VISIBLE);
            if (this.statusHelper == null) {
                this.statusHelper = new TaskHeaderView2(this.getWindow().getDecorView());
            }

            this.statusHelper.bind(header);
        }
    }

    @Override
    public void showErrorMessage(String selection) {
        ((FlowPresenter)this.presenter).onSelectionChanged(selection);
    }

    @Override
    public void showSelectedStatus(String text) {
        ((FlowPresenter)this.presenter).onTextChanged(text);
    }

    /**
     * When a task is shown, removes its fragment, clears currentTask and puts a new command bar
     * item with id -1. When no task is shown, it does nothing.
     */
    private void clearTask() {
        if (this.currentTask != null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.remove((Fragment)this.currentTask);
            transaction.commit();
            this.currentTask = null;
            this.setAnswer(new CommandBarItem().setId(-1));
        }

    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        ((FlowPresenter)this.presenter).onBackClick();
    }

    private void restoreTask(String tag) {
        this.logger.info("Restoring task {}.", tag);
        // If no fragment carries that tag, currentTask becomes null.
        this.currentTask = (ScanCallbacks)this.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void showTask(HintTask task) {
        this.fragmentContainer.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
        // currentTask is set before the transaction, so getScreen and onSaveInstanceState see the
        // new task right away.
        this.currentTask = this.createTaskFragment(task);
        this.logger.info("Starting task {}.", task);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // replace drops whatever fragment was in the container. The label is also used as the tag
        // so restoreTask can find the fragment again.
        transaction.replace(R.id.status_assignment_cntFragment, (Fragment)this.currentTask, this.currentTask.getLabel());
        transaction.commit();
    }

    private ScanCallbacks createTaskFragment(HintTask task) {
        // The fragment is instantiated by class name, with the task's extras, such as those set by
        // SelectionArgsConfigurer, as its arguments. The class must implement ScanCallbacks or the
        // cast fails.
        return (ScanCallbacks)Fragment.instantiate(this, task.getClassName(), task.getExtras());
    }
}
