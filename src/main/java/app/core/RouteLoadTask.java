/*
 * Callable behind loadRemark that returns the first stop from the StopDataHolder singleton, not
 * from the repository it holds.
 */
package app.core;

import java.util.concurrent.Callable;

class RouteLoadTask implements Callable {
    final BaseRouteRepo repo;

    RouteLoadTask(BaseRouteRepo repo) {
        this.repo = repo;
    }

    @Override
    public Object call() {
        return fetchCurrent();
    }

    public Stop fetchCurrent() {
        return StopDataHolder.INSTANCE.firstStop();
    }
}
