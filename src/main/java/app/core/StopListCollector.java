/*
 * Subscriber that gathers every navigation item from a stop load and shows the full list when the
 * stream completes. A ValidationException shows a null list and then the cancelled state. Any
 * other error is rethrown wrapped as ErrorCodeException 2000.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class StopListCollector extends Subscriber {
    public final List<NavigationItem> stops = new ArrayList<NavigationItem>();
    final StopDetailController owner;

    StopListCollector(StopDetailController owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object value) {
        addStop((NavigationItem) value);
    }

    @Override
    public void onCompleted() {
        owner.view.showItems(stops);
    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof ValidationException) {
            owner.logger.warn("Stop not found.");
            owner.view.showItems(null);

            owner.view.showCancelled();
        } else {
            throw new ErrorCodeException(2000, t);
        }
    }
    public void addStop(NavigationItem stop) {
        this.stops.add(stop);
    }
}
