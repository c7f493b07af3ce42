/*
 * Callback that StopMapLoader passes to attachOrder for each id. It forwards onStop to the
 * loader's own callback and adds each result map to the map the loader shares with it. Errors are
 * rethrown as ErrorCodeException with code 2000.
 */
package app.core;

import java.util.List;
import java.util.Map;

class StopMapCollector implements StopOrderManager.Callback {
    final StopMapLoader parent;
    final Map collected;

    StopMapCollector(StopMapLoader parent, Map collected) {
        this.parent = parent;
        this.collected = collected;
    }

    @Override
    public void onStop(StopEntity sTask) {
        parent.callback.onStop(sTask);
    }

    @Override
    public void onResult(Map<StopStatus, List<OrderStatus>> stopCollection) {
        // putAll replaces the list of any StopStatus key already collected from an earlier id.
        collected.putAll(stopCollection);
    }

    @Override
    public void onError(Throwable ec) {
        throw new ErrorCodeException(2000, ec);
    }
}
