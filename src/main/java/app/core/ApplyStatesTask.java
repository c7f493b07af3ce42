/*
 * Defers a batch of tracking requests to WaitingRepositoryImpl.processStops, so the sync work runs
 * only when call is invoked, and the result is always null.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class ApplyStatesTask implements Callable {
    final WaitingRepositoryImpl repository;
    final List stops;

    ApplyStatesTask(WaitingRepositoryImpl repository, List stops) {
        this.repository = repository;
        this.stops = stops;
    }

    @Override
    public Object call() {
        return execute();
    }

    public Void execute() {
        repository.processStops(stops);
        return null;
    }
}
