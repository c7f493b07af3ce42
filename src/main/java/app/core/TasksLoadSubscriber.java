/*
 * Collects the hint tasks emitted by a load. On completion it stores the list on the loader's
 * machine and reports back to the loader; on error it logs the failure and calls the machine's
 * finishCancelled.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class TasksLoadSubscriber extends Subscriber {
    final TaskFlow.TaskLoadState loader;
    /**
     * Filled by onNext in arrival order and handed over as a whole on completion.
     */
    private final List<HintTask> tasks = new ArrayList<>();

    TasksLoadSubscriber(TaskFlow.TaskLoadState loader) {
        this.loader = loader;
    }

    @Override
    public void onNext(Object value) {
        this.addTask((HintTask)value);
    }

    @Override
    public void onCompleted() {
        this.loader.getMachine().setTasks(this.tasks);
        // The check reads the list back from the machine after setTasks. An empty list calls
        // finishWithSuccess and a non-empty one calls onTasksFailed.
        if (this.loader.getMachine().getTasks().isEmpty()) {
            this.loader.finishWithSuccess();
        } else {
            this.loader.onTasksFailed();
        }

    }

    @Override
    public void onError(Throwable error) {
        this.loader.getMachine().log.error("Failed to load tasks!", error);
        // Tasks collected before the error are not handed to the machine.
        this.loader.getMachine().finishCancelled();
    }

    public void addTask(HintTask task) {
        this.tasks.add(task);
    }
}
