/*
 * Deferred work for PageStore: when called, it summarizes the bundle's stop by id through a new
 * SummaryBuilder2, with false as the second argument, and returns the summary in an
 * already-completed Single.
 */
package app.core;

import java.util.concurrent.Callable;

import app.core.Single;
import app.core.ScalarSynchronousSingle;

class StopLoadTask implements Callable {
    final PageStore owner;
    final StopBundle stop;

    StopLoadTask(PageStore remotestore, StopBundle stopbundle) {
        owner = remotestore;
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
