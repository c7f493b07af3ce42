/*
 * A Runnable that deletes a stop and then the orders belonging to it, both by the stop id given at
 * construction.
 */
package app.core;

class StopRefreshTask implements Runnable {

    final EntityCloner manager;
    final long stopId;

    StopRefreshTask(EntityCloner manager, long stopId) {
        this.manager = manager;
        this.stopId = stopId;
    }

    @Override
    public void run() {
        manager.deleteStop(stopId);
        manager.deleteOrdersForStop(stopId);
    }
}
