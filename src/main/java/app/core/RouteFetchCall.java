/*
 * Callable run by the store that summarises the task's stop ids and fails with ValidationException
 * when no summary is produced.
 */
package app.core;

import java.util.concurrent.Callable;

class RouteFetchCall implements Callable<SummaryBuilder2.Summary> {
    final RouteFetchTask task;

    RouteFetchCall(RouteFetchTask task) {
        this.task = task;
    }

    @Override
    public SummaryBuilder2.Summary call() throws ValidationException {
        return fetch();
    }

    public SummaryBuilder2.Summary fetch() throws ValidationException {
        // The second argument is the inverse of forceRefresh.
        SummaryBuilder2.Summary summary = new SummaryBuilder2().summarizeStopIds(task.stopIds, !task.forceRefresh);
        if (summary != null) {
            return summary;
        }
        throw new ValidationException();
    }
}
