/*
 * A Callable that duplicates one hint for a target order, stores it through the owner's hint DAO
 * and returns the copy.
 */
package app.core;

import java.util.concurrent.Callable;

class TokenCopyTask implements Callable {

    final EntityCloner owner;
    final Hint source;
    final Order stop;

    TokenCopyTask(EntityCloner owner, Hint source, Order stop) {
        this.owner = owner;
        this.source = source;
        this.stop = stop;
    }

    @Override
    public Object call() {
        return copyToken();
    }

    public Hint copyToken() {
        Hint clone = source.copy();
        // Clearing the id lets insertOrReplace store a new row, and the ticket id moves the copy
        // under the target order.
        clone.setId(null);
        clone.setTicketId(stop.getTicketId());
        owner.hintDao.insertOrReplace(clone);
        return clone;
    }
}
