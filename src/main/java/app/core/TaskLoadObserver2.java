/*
 * Collects every task the loader emits. On completion it hands the list to the controller and
 * either starts the flow or cancels when no task arrived; a load error logs and cancels.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class TaskLoadObserver2 extends Subscriber<HintTask> {
	final TaskFlowController2.TasksLoader owner;
	private final List<HintTask> loaded = new ArrayList<>();

	TaskLoadObserver2(TaskFlowController2.TasksLoader tasksLoader) {
		this.owner = tasksLoader;
	}

	@Override
	public void onCompleted() {
		owner.getMachine().hideProgress();
		owner.getMachine().setTasks(loaded);
		if (owner.getMachine().getTasks().isEmpty()) {
			owner.onTasksEmpty();
		} else {
			owner.onTasksLoaded();
		}
	}

	@Override
	public void onError(Throwable throwable) {
		owner.getMachine().log.error("Failed to load tasks!", throwable);
		owner.getMachine().finishCancelled();
	}

	@Override
	public void onNext(HintTask task) {
		this.loaded.add(task);
	}
}
