/*
 * Callable behind StatsRepository.observeDeliveredCount; each call returns the number of
 * time-critical stops reported by the list store.
 */
package app.core;

import java.util.concurrent.Callable;

class DeliveredCountTask implements Callable {
    final StatsRepository stats;

    DeliveredCountTask(StatsRepository stats) {
        this.stats = stats;
    }

    @Override
    public Object call() {
        return loadDeliveredCount();
    }

    public Integer loadDeliveredCount() {
        return stats.transactions
                .countTimeCriticalStops();
    }
}
