package app.core;

import java.util.concurrent.Callable;

/**
 * The recalculation that RecalculateTask runs inside the store's transaction.
 */
class SessionLoadTask implements Callable<Flags> {
    final RecalculateTask task;

    SessionLoadTask(RecalculateTask task) {
        this.task = task;
    }

    @Override
    public Flags call() {
        return task.owner.recalculate();
    }
}
