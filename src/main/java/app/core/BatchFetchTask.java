/*
 * Runs inside database.execute for PackageBatchTask: subscribes to fetchPackages for the task's
 * ids and passes each cursor on through BatchFetchCallback; returns null.
 */
package app.core;

import java.util.concurrent.Callable;

class BatchFetchTask implements Callable {

    final PackageBatchTask task;

    BatchFetchTask(PackageBatchTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        return processList();
    }

    public Void processList() {
        task.handler.fetchPackages(task.ids).subscribe(new BatchFetchCallback(this));
        return null;
    }
}
