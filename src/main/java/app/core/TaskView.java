package app.core;

/**
 * Displays task actions that must be executed after an application update.
 */
public interface TaskView extends ActivityView {

  /**
   * The task's outcome comes back through TaskRunner.onTaskResult.
   */
  void runTask(TaskEntry entry);

  void onTasksFinished();

  void onTasksFailed();

}
