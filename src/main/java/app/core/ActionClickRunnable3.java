/*
 * Posted Runnable that asks the flow state's current task to reload itself.
 */
package app.core;

class ActionClickRunnable3 implements Runnable {
	final TaskFlowController2.TaskFlowState state;

	ActionClickRunnable3(TaskFlowController2.TaskFlowState taskFlowState) {
		this.state = taskFlowState;
	}

	@Override
	public void run() {
		state.getController().reload();
	}
}
