/*
 * Subscriber that gathers NavigationItem pages into a list and hands it to the
 * StopDetailPresenter's view on completion. A ValidationException instead shows null details and
 * the cancelled state, and any other error is rethrown with code 2000.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Subscriber;

class StopsCollector extends Subscriber<NavigationItem> {
    public final List<NavigationItem> stops = new ArrayList<>();

    final StopDetailPresenter loader;

    StopsCollector(StopDetailPresenter loader) {
        this.loader = loader;
    }

    public void addStop(NavigationItem page) {
        stops.add(page);
    }

    @Override
    public void onNext(NavigationItem detailsPage) {
        addStop(detailsPage);
    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof ValidationException) {
            loader.logger.warn("Stop not found.");
            loader.view.showStopDetails(null);
            loader.view.showStopCancelled();
        } else
            throw new ErrorCodeException(2000, t);
    }

    @Override
    public void onCompleted() {
        loader.view.showStopDetails(stops);
    }
}
