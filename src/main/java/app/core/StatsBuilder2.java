/*
 * Chainable holder of five int counters that StatsComputeTask fills from a stop-list summary.
 * Total is done minus partial, and duration is partial. Failed, passed and skipped take the
 * summary's skipped, pending and failed values. Unset counters read 0.
 */
package app.core;

public class StatsBuilder2 {

    private int passed;
    private int total;
    private int failed;
    private int duration;
    private int skipped;

    public int getDuration() {
        return duration;
    }

    public StatsBuilder2 setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getFailed() {
        return failed;
    }

    public StatsBuilder2 setFailed(int failed) {
        this.failed = failed;
        return this;
    }

    public int getSkipped() {
        return skipped;
    }

    public StatsBuilder2 setSkipped(int skipped) {
        this.skipped = skipped;
        return this;
    }

    public int getPassed() {
        return passed;
    }

    public StatsBuilder2 setPassed(int passed) {
        this.passed = passed;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public StatsBuilder2 setTotal(int total) {
        this.total = total;
        return this;
    }
}
