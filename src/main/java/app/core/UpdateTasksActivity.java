package app.core;

import de.greenrobot.event.EventBus;
import android.support.v4.app.FragmentTransaction;

import android.support.v4.app.Fragment;

import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts tasks that must be executed after an application update.
 */
public class UpdateTasksActivity extends BaseActivity2 implements TaskView {

  private View container;

  public UpdateTasksActivity() {
    super(UpdateTasksActivity.class.getName());
  }

  @Override
  public void runTask(final TaskEntry entry) {
    String className = entry.getClassName();
    Fragment fragment = Fragment.instantiate(this, className);
    logger.info("Starting task {}.", className);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The class name serves as the fragment tag.
    transaction.replace(container.getId(), fragment, className);
    transaction.commit();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.empty_container_layout;
  }

  @Override
  protected TaskRunner createPresenter(final Bundle savedState) {
    // The list is rebuilt on every creation. Its order must stay stable because only the index
    // survives recreation.
    List<TaskEntry> tasks = new ArrayList<>();
    tasks.add(new TaskEntry(UpdateTaskFragment.class.getName(),
        UpdateTaskFragment.class.getName()));
    return new TaskPresenter(this, tasks);
  }

  @Override
  protected void initViews() {
    container = findViewById(R.id.empty_container_cntFragment);
  }

  @Override
  public void onTasksFinished() {
    // RESULT_OK is set only after every task succeeded; finish() closes the activity in both
    // outcomes.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onTasksFailed() {
    // RESULT_CANCELED tells the caller that a task failed.
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Unregistering first means repeated resumes leave a single registration.
    EventBus.getDefault().unregister(this);
    EventBus.getDefault().registerSticky(this);
  }

  @Override
  protected boolean isDrawerDisabled() {
    return false;
  }

  public void onEventMainThread(final TaskResult result) {
    EventBus.getDefault().removeStickyEvent(TaskResult.class);
    ((TaskRunner) presenter).onTaskResult(result);
  }
}
