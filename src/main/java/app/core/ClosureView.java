package app.core;

/**
 * View contract giving a presenter the current task and a way to start one.
 */
public interface ClosureView extends ViewContract, ScanView
{
    ScanCallbacks getCurrentTask();

    void onBackClick();

    void onActionClick();

    void startTask(HintTask task);
}
