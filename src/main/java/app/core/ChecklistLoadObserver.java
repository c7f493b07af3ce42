/*
 * Receives the loaded checklist items, stores them on the state machine as a new task list and
 * moves the machine from its current state into the state chosen before loading. On failure it
 * only logs, so the machine stays where it is.
 */
package app.core;

import java.util.List;

import app.core.SingleSubscriber;

class ChecklistLoadObserver extends SingleSubscriber<List<ChecklistTask>> {
    final ChecklistStateMachine stateMachine;
    final BaseState state;

    ChecklistLoadObserver(ChecklistStateMachine stateMachine, BaseState state) {
        this.stateMachine = stateMachine;
        this.state = state;
    }

    @Override
    public void onSuccess(List<ChecklistTask> value) {
        // This must happen before changeState, because the entered states hand taskList to their
        // fragments.
        stateMachine.taskList = new ChecklistTaskList(value);

        stateMachine.log.info("... tasks loaded.");

        stateMachine.changeState(stateMachine.currentState(), state);
    }

    @Override
    public void onError(Throwable e) {
        stateMachine.log.error("Failed to load checklist!", e);
    }
}
