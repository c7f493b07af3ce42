package app.core;

import app.core.aWC;

/**
 * Mapping step of the loading chain; delegates to toTask, which needs the view's activity.
 */
class TaskItemMapper implements aWC<InspectionTask, ChecklistTask> {
    final ChecklistStateMachine stateMachine;

    TaskItemMapper(ChecklistStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public ChecklistTask c(InspectionTask task) {
        return stateMachine.toTask(task);
    }
}
