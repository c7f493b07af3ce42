/*
 * Maps stop data to a stream holding the stop summary, converting the repository's summary result
 * with toObservable so it can be chained with other observables.
 */
package app.core;

/**
 * lädt die Übersicht des Stopps
 */
class StopSummaryLoader2 implements Func1 {

    final StopDetailsPresenter3 owner;

    StopSummaryLoader2(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public Object call(Object o) {
        return querySummary((StopBundle) o);
    }

    public Observable<SummaryBuilder2.Summary> querySummary(final StopBundle value) {
        owner.logger.trace("SSO: stop summary");
        return owner.repository.getStopSummary(value).toObservable();
    }
}
