/*
 * Holds the owner and ids for the check-only path and submits CheckItemsTask through the owner's
 * db, returning its status; CheckItemsTask reads both fields back.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class CountTask implements Callable {

    final PageService owner;
    final List ids;

    CountTask(PageService owner, List ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public Object call() {
        return count();
    }

    public Integer count() {
        return this.owner.db.submit(new CheckItemsTask(this));
    }
}
