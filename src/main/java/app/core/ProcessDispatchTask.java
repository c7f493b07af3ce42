/*
 * Callable that finishes processing one package. In this order, it marks the order processed,
 * stores its package status and updates the stop through the helper. It then returns the result of
 * SessionUtils.resumeIfPaused.
 */
package app.core;

import java.util.concurrent.Callable;

class ProcessDispatchTask implements Callable {
    final ScanController owner;
    final Subscription3 order;
    final Reservation stop;

    ProcessDispatchTask(ScanController owner, Subscription3 order, Reservation stop) {
        this.owner = owner;
        this.order = order;
        this.stop = stop;
    }

    @Override
    public Object call() {
        return dispatch();
    }

    public Boolean dispatch() {
        owner.markPackageProcessed(order);
        owner.packages.insertPackageStatus(order);
        owner.helper.update(stop);
        return SessionUtils.resumeIfPaused();
    }
}
