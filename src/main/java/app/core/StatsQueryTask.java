/*
 * Holds the service and ids of one stats request. Calling it passes a StatsComputeTask to the
 * store's submit and returns the computed StatsBuilder2.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class StatsQueryTask implements Callable<StatsBuilder2> {

    final DetailQueryService service;
    final List ids;

    StatsQueryTask(DetailQueryService service, List ids) {
        this.service = service;
        this.ids = ids;
    }

    @Override
    public StatsBuilder2 call() {
        return computeStats();
    }

    public StatsBuilder2 computeStats() {
        return service.database.submit(new StatsComputeTask(this));
    }
}
