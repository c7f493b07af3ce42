package app.core;

/**
 * Used to notify about update progress.
 */
public interface UpdateProgressListener extends ScanView2 {

  void onStepStarted(final int step);

  void onStepFinished(final int step);

  /**
   * progress belongs to the given step.
   */
  void onProgressUpdated(final int step, final int progress);

  void onCompleted();

  /**
   * Shows or hides the busy state while the presenter works.
   */
  void showProgress(boolean show);

  void onFailed(final String module, final String message);

}
