/*
 * Builds a Metrics snapshot of one trip's figures from the shared store's load counter, with one
 * query per figure. loadMetrics returns the result of createMetrics with latest queried a second
 * time.
 */
package app.core;

public class MetricsReader {
    private final DataStore2 database;
    private final DataStore2.LoadCounter metricsDao;

    /**
     * The store is fetched once, and both fields come from that same instance.
     */
    public MetricsReader() {
        DataStore2 dataStore2 = StoreHolder2.Instance.getStore();
        this.database = dataStore2;
        this.metricsDao = dataStore2.getLoadCounter();
    }

    public Metrics loadMetrics(long tripId) {
        Metrics metrics = createMetrics(tripId);
        metrics.latest = this.metricsDao.getLatest(tripId);
        return metrics;
    }

    public Metrics createMetrics(long tripId) {
        Metrics metrics = new Metrics();
        // Five figures come from getMetric, each under its own fixed key; rank and latest use
        // their own queries.
        metrics.last = this.metricsDao.getMetric(tripId, "4");
        metrics.first = this.metricsDao.getMetric(tripId, "3");
        metrics.sum = this.metricsDao.getMetric(tripId, "1");
        metrics.count = this.metricsDao.getMetric(tripId, "2");
        metrics.score = this.metricsDao.getMetric(tripId, "6");
        metrics.rank = this.metricsDao.getRank(Long.valueOf(tripId));
        metrics.latest = this.metricsDao.getLatest(tripId);
        return metrics;
    }

    /**
     * Non-static inner class, so each Metrics belongs to a MetricsReader instance; its public
     * fields default to 0.
     */
    public class Metrics {
        public long count;
        public long sum;
        public long latest;
        public long first;
        public long last;
        public long rank;
        public long score;
    }
}
