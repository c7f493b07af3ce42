/*
 * A Callable that duplicates one report entry for a target order, stores the copy through the
 * owner's attribute DAO and returns it.
 */
package app.core;

import java.util.concurrent.Callable;

class ReportEntryCopyTask implements Callable {

    final EntityCloner owner;
    final ReportEntry source;
    final Order order;

    ReportEntryCopyTask(EntityCloner owner, ReportEntry source, Order order) {
        this.owner = owner;
        this.source = source;
        this.order = order;
    }

    @Override
    public Object call() {
        return copyReportEntry();
    }

    public ReportEntry copyReportEntry() {
        ReportEntry clone = source.copy();
        // Clearing the id lets insertOrReplace store a new row rather than overwrite the source,
        // and the timestamp field links the copy to the order's ticket id.
        clone.setId(null);
        clone.setTimestamp(order.getTicketId());
        owner.attributeDao.insertOrReplace(clone);
        return clone;
    }
}
