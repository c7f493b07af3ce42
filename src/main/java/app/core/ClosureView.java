/*
 * View contract for showing tasks and finishing with success or cancel.
 */
package app.core;

public interface ClosureView extends ViewContract, ScanView
{
    ScanCallbacks getCurrentTask();

    void finishWithSuccess();

    void finishWithCancel();

    void showTask(HintTask task);
}
