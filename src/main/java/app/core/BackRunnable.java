/*
 * Deferred task, posted from the task list state on a back click, that dismisses the state's
 * kind-info view.
 */
package app.core;

class BackRunnable implements Runnable {
    /* package */ final TaskFlowController.TaskListState owner;

    BackRunnable(TaskFlowController.TaskListState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getKindInfoView().dismiss();
    }
}
