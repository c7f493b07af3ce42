package app.core;

/**
 * Runs task actions that should be executed after an application update.
 */
public interface TaskRunner extends NavigationPresenter {

  /**
   * Called once for each finished task, with its outcome.
   */
  void onTaskResult(TaskResult result);

}
