/*
 * Posted by stop so that stopLocationUpdates runs on the tracker's handler thread, where
 * Looper.myLooper() finds the looper to quit.
 */
package app.core;

class StopTask implements Runnable {

    final LocationTracker2 tracker;

    StopTask(LocationTracker2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.stopLocationUpdates();
    }
}
