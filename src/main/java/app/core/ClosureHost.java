/*
 * Host callbacks that the closure presenter uses to show tasks and end the activity.
 */
package app.core;

public interface ClosureHost extends ViewContract, ScanView
{
    ScanCallbacks getCurrentTask();

    @Override
    void dismissKeyboard();

    @Override
    void finishActivity();

    void cancelTask();

    void getActionState();

    void startTask(HintTask task);
}
