/*
 * Reloads the current task's ScanCallbacks when run; TaskIterationState posts it on the
 * presenter's Handler for an action click.
 */
package app.core;

class ActionClickRunnable implements Runnable
{
    final TaskFlowPresenter.TaskIterationState tasksState;

    ActionClickRunnable(final TaskFlowPresenter.TaskIterationState tasksState)
    {
        this.tasksState = tasksState;
    }

    @Override
    public void run()
    {
        tasksState.getTaskActions().reload();
    }
}
