/*
 * Copies a MailBatch for a target order. The batch id is cleared so that insertOrReplace adds a
 * row, and setQueuedMillis receives the order's ticket id.
 */
package app.core;

import java.util.concurrent.Callable;

class PositionCloneTask implements Callable {

    final EntityCloner cloner;
    final MailBatch position;
    final Order order;

    PositionCloneTask(EntityCloner cloner, MailBatch position, Order order) {
        this.cloner = cloner;
        this.position = position;
        this.order = order;
    }

    @Override
    public Object call() {
        return this.copyPosition();
    }

    public MailBatch copyPosition() {
        MailBatch copy = position.copyBatch();
        copy.setBatchId((Long) null);
        copy.setQueuedMillis(order.getTicketId().longValue());
        this.cloner.positionDao.insertOrReplace(copy);
        return copy;
    }
}
