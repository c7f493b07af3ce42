/*
 * Repeating check that logs a warning when no fix has been accepted for more than 120000 ms.
 */
package app.core;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

class StaleLocationChecker implements Runnable {

    final LocationTracker2 tracker;

    StaleLocationChecker(LocationTracker2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        long lastTime = 0;
        // The reference time is the last accepted fix or, before any fix, the moment updates were
        // requested. Example: 150 s since then gives 150000 ms, which is logged.
        if (tracker.lastLocation != null) {
            lastTime = tracker.lastLocation.getElapsedRealtimeNanos();
        } else {
            lastTime = tracker.lastFixTimeNanos;
        }

        long current = SystemClock.elapsedRealtimeNanos();
        long elapsed = TimeUnit.NANOSECONDS.toMillis(current - lastTime);

        boolean isStale = elapsed > 120000L;
        if (isStale) {
            tracker.logStaleLocation(elapsed);
        }

        // Rescheduled even when nothing is stale, so checks repeat until stopLocationUpdates
        // removes pending callbacks.
        tracker.scheduleStaleCheck();
    }
}
