/*
 * A Callable that duplicates one loading equipment record for a target order, stores it through
 * the owner's loading equipment DAO and returns the copy.
 */
package app.core;

import java.util.concurrent.Callable;

class SessionCopyTask implements Callable {

    final EntityCloner owner;
    final LoadingEquipment source;
    final Order stop;

    SessionCopyTask(EntityCloner owner, LoadingEquipment source, Order stop) {
        this.owner = owner;
        this.source = source;
        this.stop = stop;
    }

    @Override
    public Object call() {
        return copySession();
    }

    public LoadingEquipment copySession() {
        LoadingEquipment clone = source.copy();
        // Clearing the id lets insertOrReplace store a new row, and the ticket id moves the copy
        // under the target order instead of the source's order.
        clone.setId(null);
        clone.setTicketId(stop.getTicketId());
        owner.loadingEquipmentDao.insertOrReplace(clone);
        return clone;
    }
}
