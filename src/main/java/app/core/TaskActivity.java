/*
 * Activity that shows one task fragment at a time in its container and forwards command bar and
 * back presses to its presenter. The presenter drives it through showTask and the finish methods.
 * The current fragment is remembered by its label, which is also its fragment tag, so it can be
 * found again after recreation.
 */
package app.core;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import kam.android.ids.R;
import android.os.Bundle;

public abstract class TaskActivity extends BaseActivity2<ProcessingController> implements ClosureView, CommandBar.CommandListener {
	private CommandBar helper;
	private ScanCallbacks currentTask;

	public TaskActivity() {
		super(TaskActivity.class.getSimpleName());
	}

	@Override
	protected void initViews() {
		this.helper = CommandBar.createForActivity(this, this);
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		if (currentTask != null) {
			bundle.putString("currentTask", currentTask.getLabel());
		}
		super.onSaveInstanceState(bundle);
	}

	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		if (bundle != null && bundle.containsKey("currentTask")) {
			restoreTask(bundle.getString("currentTask"));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.task_container_layout;
	}

	@Override
	public void finishWithSuccess() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void finishWithCancel() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void showTask(HintTask task) {
		this.currentTask = createTask(task);
		this.logger.info("Starting task {}.", task);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Replacing, rather than adding, keeps a single task fragment in the container. createTask
		// must return a Fragment subclass, or this cast throws.
		transaction.replace(R.id.task_container_cntFragment, (Fragment) this.currentTask, this.currentTask.getLabel());
		transaction.commit();
	}

	@Override
	public ScanCallbacks getCurrentTask() {
		return this.currentTask;
	}

	@Override
	public CommandBarItem getState() {
		return this.helper.getItem();
	}

	@Override
	public void onCommand(CommandBarItem commandBarItem) {
		// TaskActivityPresenter turns stop() into an action-click event for the flow controller.
		this.presenter.stop();
	}

	@Override
	public void setState(CommandBarItem commandBarItem) {
		this.helper.setItem(commandBarItem);
	}

	@Override
	public void setEnabled(boolean hidden) {
		// The flag goes to the command bar's hidden setting; setVisible below drives its enabled
		// setting.
		this.helper.setHidden(hidden);
	}

	@Override
	public void setVisible(boolean enabled) {
		this.helper.setEnabled(enabled);
	}

	@Override
	public int getThemeResId() {
		return R.style.RioTheme_Process;
	}

	@Override
	protected boolean isDrawerDisabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back does not call super, so the activity closes only when the flow finishes it;
		// TaskActivityPresenter turns start() into a back-click event.
		presenter.start();
	}

	private void restoreTask(String tag) {
		this.logger.info("Restoring task {}.", tag);
		// findFragmentByTag yields null when no fragment carries this tag.
		this.currentTask = (ScanCallbacks) getSupportFragmentManager().findFragmentByTag(tag);
	}

	private ScanCallbacks createTask(HintTask hintTask) {
		return (ScanCallbacks) Fragment.instantiate(this, hintTask.getClassName(), hintTask.getExtras());
	}
}
