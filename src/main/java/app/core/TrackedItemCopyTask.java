/*
 * A Callable that duplicates one tracked item for a target order, stores it through the owner's
 * order feature DAO and returns the copy.
 */
package app.core;

import java.util.concurrent.Callable;

class TrackedItemCopyTask implements Callable {

    final EntityCloner owner;
    final TrackedItem source;
    final Order stop;

    TrackedItemCopyTask(EntityCloner owner, TrackedItem source, Order stop) {
        this.owner = owner;
        this.source = source;
        this.stop = stop;
    }

    @Override
    public Object call() {
        return copyTrackedItem();
    }

    public TrackedItem copyTrackedItem() {
        TrackedItem clone = source.copy();
        // Clearing the item id lets insertOrReplace store a new row, and the version field takes
        // the target order's ticket id to link the copy to it.
        clone.setItemId(null);
        clone.setVersion(stop.getTicketId());
        owner.orderFeatureDao.insertOrReplace(clone);
        return clone;
    }
}
