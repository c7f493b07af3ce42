package app.core;

import java.util.concurrent.TimeUnit;

/**
 * A poll interval the driver enters in minutes (the driver AVIS screen's schedule field), with its
 * length in milliseconds for the poller's delay.
 */
public final class IntervalConverter {

    public final long millis;

    private IntervalConverter(long millis) {
        this.millis = millis;
    }

    public static IntervalConverter of(long minutes) {
        return new IntervalConverter(TimeUnit.MINUTES.toMillis(minutes));
    }
}
