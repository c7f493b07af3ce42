/*
 * Flat-map step of the task load that turns one Inspection into an Observable emitting its tasks
 * in list order. call casts its argument, so only Inspection values may flow in.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.Func1;
import app.core.OnSubscribeFromIterable;

class ChecklistTaskMapper implements Func1 {
    final ChecklistStateMachine stateMachine;

    ChecklistTaskMapper(ChecklistStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public Object call(Object inspection) {
        return mapTasks((Inspection) inspection);
    }

    public Observable<InspectionTask> mapTasks(Inspection inspection) {
        List<InspectionTask> tasks = inspection.getTasks();
        return Observable.create(new OnSubscribeFromIterable(tasks));
    }
}
