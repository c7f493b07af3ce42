/*
 * Runnable that calls attachOrder for every id in the list with the same label. All result maps
 * are gathered into one map through StopMapCollector and reported once at the end.
 */
package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StopMapLoader implements Runnable {
    final StopOrderManager loader;
    final List ids;
    final String label;
    final StopOrderManager.Callback callback;

    StopMapLoader(StopOrderManager loader, List ids, String label, StopOrderManager.Callback callback) {
        this.loader = loader;
        this.ids = ids;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public void run() {
        Map<StopStatus, List<OrderStatus>> tmp = new HashMap<>();
        // The list is raw, so any element that is not a Long throws ClassCastException here.
        for (Long id : (List<Long>) ids) {
            loader.attachOrder(id, label, new StopMapCollector(this, tmp));
        }

        // If no id produced an entry, onResult is never called; onStop calls still reach the
        // callback through the collector.
        if (tmp.size() > 0)
            callback.onResult(tmp);
    }
}
