/*
 * Callable used by WaitingPeriodSync.prepare that runs syncWaitingStops when invoked and returns
 * null.
 */
package app.core;

import java.util.concurrent.Callable;

class SyncTask3 implements Callable {
    final WaitingPeriodSync owner;

    SyncTask3(WaitingPeriodSync owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return runSync();
    }

    public Void runSync() {
        owner.syncWaitingStops();
        return null;
    }
}
