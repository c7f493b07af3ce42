/*
 * Callable that deletes one stop by id by wrapping the cascade delete in RemoveStopTask and
 * running it through the source's runInTransaction; it returns that call's result cast to Void.
 */
package app.core;

import java.util.concurrent.Callable;

class RemoveStopAsync implements Callable {
    final WaitingRepositoryImpl repository;
    final long stopId;

    RemoveStopAsync(WaitingRepositoryImpl repository, long stopId) {
        this.repository = repository;
        this.stopId = stopId;
    }

    @Override
    public Object call() {
        return execute();
    }

    public Void execute() {
        return (Void) repository.source.runInTransaction(new RemoveStopTask(this));
    }
}
