/*
 * Hosts the closure flow as an activity. It builds a ClosureFragmentPresenter from the "stopIds"
 * extra and forwards back presses and command-bar taps to it. It carries out the presenter's
 * callbacks by adding task fragments, showing or hiding the action bar, and finishing with a
 * result. The current task fragment is kept in currentTask, and its label is saved so the same
 * fragment can be found again after recreation.
 */
package app.core;

import android.support.v4.app.FragmentTransaction;

import android.support.v4.app.Fragment;

import kam.android.ids.R;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

public class ClosureActivity extends BaseActivity2 implements ClosureHost, CommandBar.CommandListener
{
    private CommandBar buttonsController;
    private ScanCallbacks currentTask;

    @Override
    protected NavigationPresenter createPresenter(Bundle savedState)
    {
        return providePresenter(savedState);
    }

    public ClosureActivity()
    {
        super(ClosureActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);
        // On recreation the fragment manager restores the task fragment itself, so only the
        // reference has to be looked up again, using the label saved in onSaveInstanceState.
        if (savedState != null && savedState.containsKey("taskName")) {
            restoreTask(savedState.getString("taskName"));
        }
    }

    private void restoreTask(String taskName)
    {
        logger.info("Restoring task {}.", taskName);
        // Null when no fragment carries that tag.
        currentTask = (ScanCallbacks) getSupportFragmentManager().findFragmentByTag(taskName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The label is also the fragment tag used in startTask, which lets restoreTask find the
        // same fragment.
        if (currentTask != null) {outState.putString("taskName", currentTask.getLabel());}
        super.onSaveInstanceState(outState);
    }

    @Override
    public void cancelTask()
    {
        // ClosurePresenter.cancel reaches this when the final tasks are done or none were found;
        // the activity ends with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getActionState()
    {
        // ClosurePresenter.finish reaches this when the user backs out before the first task or a
        // load fails; the activity ends with RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void startTask(HintTask task)
    {
        // The new fragment is added to the closure container, not swapped in with replace, and is
        // tagged with its label.
        currentTask = createTaskFragment(task);
        logger.info("Starting task {}.", task);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.closure_cntFragment, (Fragment) currentTask, currentTask.getLabel());
        transaction.commit();
    }

    @Override
    public ScanCallbacks getCurrentTask()
    {
        return currentTask;
    }

    @Override
    public void finishActivity()
    {
        // finishActivity shows the action bar, and dismissKeyboard below hides it.
        ActionBar transitionHelper = getSupportActionBar();
        if (transitionHelper != null) {transitionHelper.show();}
    }

    @Override
    public void dismissKeyboard()
    {
        ActionBar transitionHelper = getSupportActionBar();
        if (transitionHelper != null) {transitionHelper.hide();}
    }

    private ScanCallbacks createTaskFragment(HintTask task)
    {
        // Instantiates the fragment class named by the task, with the task's extras as arguments;
        // that class must implement ScanCallbacks or the cast fails.
        return (ScanCallbacks) Fragment.instantiate(this, task.getClassName(), task.getExtras());
    }

    @Override
    public CommandBarItem getState()
    {
        return buttonsController.getItem();
    }

    @Override
    public void setState(CommandBarItem buttons)
    {
        buttonsController.setItem(buttons);
    }

    /**
     * The flag is passed on as the command bar's hidden state.
     */
    @Override
    public void setEnabled(boolean visible)
    {
        buttonsController.setHidden(visible);
    }

    /**
     * The flag is passed on as the command bar's enabled state.
     */
    @Override
    public void setVisible(boolean enabled)
    {
        buttonsController.setEnabled(enabled);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.closure_layout;
    }

    @Override
    public int getThemeResId()
    {
        return R.style.RioTheme_Process;
    }

    @Override
    protected boolean isDrawerDisabled()
    {
        return true;
    }

    /**
     * Back is sent to the presenter instead of the default handling, so the presenter's current
     * state decides what happens.
     */
    @Override
    public void onBackPressed()
    {
        ((ClosurePresenterContract) presenter).onBackClick();
    }

    /**
     * The activity must be started with an extras bundle holding the "stopIds" long array; those
     * ids key both task queries.
     */
    protected ClosurePresenterContract providePresenter(Bundle savedState)
    {
        DefaultTaskProvider mainScheduler = new DefaultTaskProvider();
        DefaultTaskProvider backgroundScheduler = new DefaultTaskProvider();

        long[] taskIds = getIntent().getExtras().getLongArray("stopIds");
        LongListHolder taskIdSource = new LongListHolder(PrimitiveListUtils.toLongList(taskIds));

        return new ClosureFragmentPresenter(this, taskIdSource, mainScheduler, backgroundScheduler);
    }

    @Override
    protected void initViews()
    {
        // getState, setState, setEnabled and setVisible all use buttonsController, so none of them
        // may run before this assignment.
        buttonsController = CommandBar.createForActivity(this, this);
    }

    /**
     * Every command-bar item counts as the one action button; the command argument is not read.
     */
    @Override
    public void onCommand(CommandBarItem command)
    {
        ((ClosurePresenterContract) presenter).onActionButtonClick();
    }
}
