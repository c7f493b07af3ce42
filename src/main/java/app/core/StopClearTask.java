/*
 * A Runnable that deletes one order through the cloner, using the stop id given at construction.
 */
package app.core;

class StopClearTask implements Runnable {

    final EntityCloner manager;
    final long stopId;

    StopClearTask(EntityCloner manager, long stopId) {
        this.manager = manager;
        this.stopId = stopId;
    }

    @Override
    public void run() {
        manager.deleteOrder(stopId);
    }
}
