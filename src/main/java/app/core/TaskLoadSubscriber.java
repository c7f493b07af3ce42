/*
 * Gathers task entries from the task load. On completion it stores a copy in the controller, then
 * either ends the flow when none arrived or lets the load state open the task list. A load error
 * is logged and cancels the flow.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class TaskLoadSubscriber extends Subscriber<RemarkEntry> {
    /* package */ final TaskFlowController.LoadTasksState owner;
    private final List<RemarkEntry> tasks = new ArrayList<>();

    TaskLoadSubscriber(TaskFlowController.LoadTasksState owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(RemarkEntry task) {
        addTask(task);
    }

    @Override
    public void onCompleted() {
        // Progress is not hidden here; onTasksLoaded hides it on the non-empty path.
        owner.getMachine().setTasks(tasks);

        if (owner.getMachine().getTasks().isEmpty()) {
            owner.onTasksEmpty();
        } else {
            owner.onTasksLoaded();
        }
    }

    @Override
    public void onError(Throwable t) {
        owner.getMachine().log.error("Failed to load tasks!", t);
        owner.getMachine().onTasksCancelled();
    }

    public void addTask(RemarkEntry task) {
        tasks.add(task);
    }
}
