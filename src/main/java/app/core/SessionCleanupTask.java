/*
 * Callable that takes the first registered YardInventoryPlugin and clears its tracking repository,
 * returning null.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class SessionCleanupTask implements Callable {
    final WaitingPeriodSync session;

    SessionCleanupTask(WaitingPeriodSync waitingPeriodSync2) {
        session = waitingPeriodSync2;
    }

    @Override
    public Object call() {


        return runCleanup();
    }

    public Void runCleanup() {
        List<YardInventoryPlugin> instances = PluginRegistry.INSTANCE.getInstances(YardInventoryPlugin.class);
        // Expects at least one registered plugin; an empty list fails here.
        YardInventoryPlugin p = instances.get(0);
        TrackingRepository callbacks = p.getCallbacks();
        callbacks.clearAll();
        return null;
    }
}
