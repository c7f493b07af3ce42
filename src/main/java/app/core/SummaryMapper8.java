/*
 * Converts a list of stop bundles into an observable summary by loading it from the presenter's
 * repository.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.Func1;
import app.core.Single;
import app.core.SingleToObservable;

class SummaryMapper8 implements Func1 {
    final StopDetailsPresenter3 presenter;

    SummaryMapper8(StopDetailsPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return summarize((List) o);
    }

    public Observable<SummaryBuilder2.Summary> summarize(List<StopBundle> bundles) {
        presenter.logger.trace("CSO: complete summary");
        Single summary = presenter.repository.loadSummary(bundles);
        // Wrapping the Single's onSubscribe lets the summary be returned where an Observable is
        // expected, emitting the one summary and then completing.
        return Observable.create(new SingleToObservable(summary.onSubscribe));
    }
}
