/*
 * Maps a stop bundle to its summary, turning the repository's single-value source into an
 * observable so it can be combined with the other stop streams.
 */
package app.core;

class StopSummaryFunction implements Func1 {
    final StopDetailsPresenter2 owner;

    StopSummaryFunction(StopDetailsPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object obj) {
        return loadSummary((StopBundle) obj);
    }

    public Observable<SummaryBuilder2.Summary> loadSummary(final StopBundle withStop) {
        owner.logger.trace("SSO: stop summary");
        Single source = owner.repository.summaryOf(withStop);
        return Observable.create(new SingleToObservable(source.onSubscribe));
    }
}
