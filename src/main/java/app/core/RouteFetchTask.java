/*
 * Callable behind RouteRepository.query: it submits a RouteFetchCall, which reads this task's stop
 * ids and refresh flag, to the repository's store and returns the summary that comes back.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class RouteFetchTask implements Callable<SummaryBuilder2.Summary> {
    final RouteRepository repository;
    final List<Long> stopIds;
    final boolean forceRefresh;

    RouteFetchTask(RouteRepository repository, List<Long> stopIds, boolean forceRefresh) {
        this.repository = repository;
        this.stopIds = stopIds;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public SummaryBuilder2.Summary call() {
        return fetch();
    }

    public SummaryBuilder2.Summary fetch() {
        return repository.client.submit(new RouteFetchCall(this));
    }
}
