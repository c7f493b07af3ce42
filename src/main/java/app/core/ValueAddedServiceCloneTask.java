/*
 * Inserts a copy of a ValueAddedService for a target order. The id is set to null so that
 * insertOrReplace creates a new row, and setCreatedAt receives the order's ticket id. A null
 * ticket id throws a NullPointerException at longValue().
 */
package app.core;

import java.util.concurrent.Callable;

class ValueAddedServiceCloneTask implements Callable {

    final EntityCloner cloner;
    final ValueAddedService valueAddedService;
    final Order order;

    ValueAddedServiceCloneTask(EntityCloner cloner, ValueAddedService valueAddedService, Order order) {
        this.cloner = cloner;
        this.valueAddedService = valueAddedService;
        this.order = order;
    }

    @Override
    public Object call() {
        return this.copyValueAddedService();
    }

    public ValueAddedService copyValueAddedService() {
        ValueAddedService copy = this.valueAddedService.copy();
        copy.setId(null);
        copy.setCreatedAt(this.order.getTicketId().longValue());
        this.cloner.valueAddedServiceDao.insertOrReplace(copy);
        return copy;
    }
}
