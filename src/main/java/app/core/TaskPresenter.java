package app.core;

import android.os.Bundle;

import java.util.List;

public class TaskPresenter extends BasePresenter4<TaskView> implements TaskRunner {

  private static final String INDEX_TASK = "indexCurrentTask";

  /**
   * Saved in the state bundle, so a recreated screen resumes at this index instead of rerunning
   * finished tasks.
   */
  private int currentIndex = 0;

  private final List<TaskEntry> tasks;

  public TaskPresenter(final TaskView view, final List<TaskEntry> tasks) {
    super(TaskPresenter.class.getName(), view);
    this.tasks = tasks;
  }

  @Override
  public void onRestoreState(final Bundle savedState) {
    super.onRestoreState(savedState);
    // Only a fresh start runs a task. After a restore, only the index is read and no task is
    // started.
    if (savedState == null) {
      runNextTask();
    } else {
      currentIndex = savedState.getInt(INDEX_TASK);
    }
  }

  @Override
  public void onSaveState(final Bundle outState) {
    outState.putInt(INDEX_TASK, currentIndex);
    super.onSaveState(outState);
  }

  @Override
  public void onTaskResult(final TaskResult result) {
    if (!result.isEnabled()) {
      // currentIndex is not advanced on failure, so the failed task's name is logged.
      String className = tasks.get(currentIndex).getClassName();
      logger.warn("Task <{}> not performed successful.", className);
      view.onTasksFailed();
      return;
    }
    currentIndex++;
    runNextTask();
  }

  private void runNextTask() {
    // With an empty task list, the view is told right away that all tasks finished.
    if (currentIndex >= tasks.size()) {
      logger.info("Tasks for update finished successful.");
      view.onTasksFinished();
      return;
    }
    TaskEntry next = tasks.get(currentIndex);
    view.runTask(next);
  }
}
