package app.core;

import java.util.List;

import app.core.aVV;
import app.core.aWC;
import app.core.aXe;

/**
 * Turns one Inspection into its tasks for the loading chain; c casts, so only Inspection is
 * accepted.
 */
class ChecklistTaskMapper implements aWC {
    final ChecklistStateMachine stateMachine;

    ChecklistTaskMapper(ChecklistStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public Object c(Object inspection) {
        return mapTasks((Inspection) inspection);
    }

    public aVV<InspectionTask> mapTasks(Inspection inspection) {
        List<InspectionTask> tasks = inspection.getTasks();
        return aVV.a(new aXe(tasks));
    }
}
