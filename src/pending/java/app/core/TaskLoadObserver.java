package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects every task and hands the whole list over only at completion.
 */
class TaskLoadObserver extends Subscriber<Task2> {

    final TaskFlowPresenter.LoadTasksState view;
    private final List<Task2> tasks = new ArrayList<>();

    TaskLoadObserver(TaskFlowPresenter.LoadTasksState view) {
        this.view = view;
    }

    @Override public void onNext(Task2 task) {
        addTask(task);
    }

    @Override public void onCompleted() {
        view.getMachine().setTasks(tasks);
        // No tasks finishes the state, and otherwise it proceeds to the tasks.
        if (view.getMachine().getTasks().isEmpty()) {
            view.onFinished();
        } else {
            view.proceedToTasks();
        }
    }

    @Override public void onError(Throwable e) {
        view.getMachine().log.error("Failed to load tasks!", e);
        view.getMachine().showFailure();
    }

    public void addTask(Task2 task) {
        this.tasks.add(task);
    }
}
