/*
 * Deferred work for OrderServiceImpl. When called, it summarizes the bundle's stop by its id
 * through a new SummaryBuilder2, with false as the second argument, and returns the summary in an
 * already-completed Single. The work therefore runs at call time, not at construction.
 */
package app.core;

import java.util.concurrent.Callable;

import app.core.Single;
import app.core.ScalarSynchronousSingle;

class DetailLoadTask implements Callable {
    final OrderServiceImpl owner;
    final StopBundle stop;

    DetailLoadTask(OrderServiceImpl orderServiceImpl, StopBundle stopbundle) {
        owner = orderServiceImpl;
        stop = stopbundle;
    }

    public Single<SummaryBuilder2.Summary> loadStopDetail()
    {
        SummaryBuilder2.Summary summary = new SummaryBuilder2().summarizeStopById(stop.getStop().getId(), false);
        return new ScalarSynchronousSingle<>(summary);
    }
    @Override
    public Object call()
    {
        return loadStopDetail();
    }
}
