/*
 * Posted Runnable that asks the flow state's current task to dismiss itself.
 */
package app.core;

class BackClickRunnable3 implements Runnable {
	final TaskFlowController2.TaskFlowState state;

	BackClickRunnable3(TaskFlowController2.TaskFlowState taskFlowState) {
		this.state = taskFlowState;
	}

	@Override
	public void run() {
		state.getController().dismiss();
	}
}
