/*
 * Deferred action-click work: when the posted runnable runs, it asks the task cycle state's screen
 * to reload.
 */
package app.core;

class ActionClickRunnable2 implements Runnable {

    final TaskFlow.TaskCycleState taskCycleState;

    ActionClickRunnable2(TaskFlow.TaskCycleState taskCycleState) {
        this.taskCycleState = taskCycleState;
    }

    @Override
    public void run() {
        // The screen is looked up through the flow's view when this runs, not when the runnable
        // was posted.
        taskCycleState.getScreen().reload();
    }

}
