/*
 * Dismisses the current task's ScanCallbacks when run; TaskIterationState posts it on the
 * presenter's Handler for a back click.
 */
package app.core;

class BackClickRunnable implements Runnable
{
    final TaskFlowPresenter.TaskIterationState tasksState;

    BackClickRunnable(final TaskFlowPresenter.TaskIterationState tasksState)
    {
        this.tasksState = tasksState;
    }

    @Override
    public void run()
    {
        tasksState.getTaskActions().dismiss();
    }
}
