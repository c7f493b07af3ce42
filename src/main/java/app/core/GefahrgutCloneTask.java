/*
 * Inserts a copy of a Gefahrgut row under another order. call clears the copy's id so that
 * insertOrReplace creates a new row, then sets its order id to the target order's ticket id.
 */
package app.core;

import java.util.concurrent.Callable;

class GefahrgutCloneTask implements Callable {

    final EntityCloner cloner;
    final Gefahrgut gefahrgut;
    final Order order;

    GefahrgutCloneTask(EntityCloner cloner, Gefahrgut gefahrgut, Order order) {
        this.cloner = cloner;
        this.gefahrgut = gefahrgut;
        this.order = order;
    }

    @Override
    public Object call() {
        return this.copyGefahrgut();
    }

    public Gefahrgut copyGefahrgut() {
        Gefahrgut copy = this.gefahrgut.copy();
        copy.setId((Long) null);
        copy.setOrderId(this.order.getTicketId().longValue());
        this.cloner.gefahrgutDao.insertOrReplace(copy);
        return copy;
    }

}
