/*
 * Deferred back-click work: when the posted runnable runs, it asks the task cycle state's screen
 * to dismiss.
 */
package app.core;

class BackClickRunnable2 implements Runnable {

    final TaskFlow.TaskCycleState taskCycleState;

    BackClickRunnable2(TaskFlow.TaskCycleState taskCycleState) {
        this.taskCycleState = taskCycleState;
    }

    @Override
    public void run() {
        // The screen is fetched through the flow's view at run time, not when the runnable was
        // posted.
        taskCycleState.getScreen().dismiss();
    }

}
