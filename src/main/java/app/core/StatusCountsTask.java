/*
 * Callable behind observeStatusCounts; each call counts orders of types 1 and 2 into a TreeNode
 * through the contact store.
 */
package app.core;

import java.util.concurrent.Callable;

class StatusCountsTask implements Callable {
    final StatsRepository stats;

    StatusCountsTask(StatsRepository stats) {
        this.stats = stats;
    }

    @Override
    public Object call() {
        return loadStatusCounts();
    }

    public TreeNode loadStatusCounts() {
        return stats.statusCounter
                .countOrders(1, 2);
    }
}
