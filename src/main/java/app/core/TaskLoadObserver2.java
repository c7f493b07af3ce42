package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers every task and hands the list over only on completion.
 */
class TaskLoadObserver2 extends Subscriber<HintTask> {
	final TaskFlowController2.TasksLoader owner;
	private final List<HintTask> loaded = new ArrayList<>();

	TaskLoadObserver2(TaskFlowController2.TasksLoader tasksLoader) {
		this.owner = tasksLoader;
	}

	@Override
	public void onCompleted() {
		((TaskFlowController2) owner.getMachine()).hideProgress();
		((TaskFlowController2) owner.getMachine()).setTasks(loaded);
		if (((TaskFlowController2) owner.getMachine()).getTasks().isEmpty()) {
			owner.onTasksEmpty();
		} else {
			owner.onTasksLoaded();
		}
	}

	@Override
	public void onError(Throwable throwable) {
		((TaskFlowController2) owner.getMachine()).log.error("Failed to load tasks!", throwable);
		((TaskFlowController2) owner.getMachine()).finishCancelled();
	}

	@Override
	public void onNext(HintTask task) {
		this.loaded.add(task);
	}
}
