/*
 * Deferred task, posted from the task list state on an action click, that asks the state's
 * kind-info view to reload.
 */
package app.core;

class ActionRunnable implements Runnable {
    /* package */ final TaskFlowController.TaskListState owner;

    ActionRunnable(TaskFlowController.TaskListState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getKindInfoView().reload();
    }
}
