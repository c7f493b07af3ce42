/*
 * A Callable that duplicates one sorted item under a parent stop entity, stores it through the
 * owner's signer DAO and returns the copy.
 */
package app.core;

import java.util.concurrent.Callable;

class SortedItemCopyTask implements Callable {

    final EntityCloner owner;
    final SortedItem source;
    final StopEntity parent;

    SortedItemCopyTask(EntityCloner owner, SortedItem source, StopEntity parent) {
        this.owner = owner;
        this.source = source;
        this.parent = parent;
    }

    @Override
    public Object call() {
        return copySortedItem();
    }

    public SortedItem copySortedItem() {
        SortedItem clone = this.source.copy();
        // Clearing the id lets insertOrReplace store a new row, and the sort order field takes the
        // parent's record id to link the copy to that stop.
        clone.setId(null);
        clone.setSortOrder(parent.getRecordId());
        owner.signerDao.insertOrReplace(clone);
        return clone;
    }
}
