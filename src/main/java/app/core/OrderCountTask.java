/*
 * Callable behind observeOrderCount; each call returns how many stop ids the list store gives for
 * route 1.
 */
package app.core;

import java.util.concurrent.Callable;

class OrderCountTask implements Callable {
    final StatsRepository stats;

    OrderCountTask(StatsRepository stats) {
        this.stats = stats;
    }

    @Override
    public Object call() {
        return loadOrderCount();
    }

    public Integer loadOrderCount() {
        return stats.transactions
                .getStopIdsByRoute(1).size();
    }
}
