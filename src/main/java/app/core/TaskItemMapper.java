/*
 * Map step of the task load that turns each InspectionTask into a list item through the state
 * machine's toTask.
 */
package app.core;

import app.core.Func1;

class TaskItemMapper implements Func1<InspectionTask, ChecklistTask> {
    final ChecklistStateMachine stateMachine;

    TaskItemMapper(ChecklistStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public ChecklistTask call(InspectionTask task) {
        return stateMachine.toTask(task);
    }
}
