package app.core;

public class TaskResult {

  /**
   * When false, TaskPresenter stops the task chain and reports failure.
   */
  private boolean enabled;

  public boolean isEnabled() {
    return enabled;
  }

  public TaskResult setEnabled(final boolean enabled) {
    this.enabled = enabled;
    return this;
  }

}
