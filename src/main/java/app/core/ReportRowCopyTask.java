/*
 * A Callable that duplicates one report row for a target order, stores the copy through the
 * owner's order address DAO and returns it.
 */
package app.core;

import java.util.concurrent.Callable;

class ReportRowCopyTask implements Callable {

    final EntityCloner owner;
    final ReportRow source;
    final Order stop;

    ReportRowCopyTask(EntityCloner owner, ReportRow source, Order stop) {
        this.owner = owner;
        this.source = source;
        this.stop = stop;
    }

    @Override
    public Object call() {
        return copyReportRow();
    }

    public ReportRow copyReportRow() {
        ReportRow clone = source.copyRecord();
        // Clearing the row id lets insertOrReplace store a new row rather than overwrite the
        // source, and the timestamp field links the copy to the order's ticket id.
        clone.setRowId((Long) null);
        clone.setTimestamp(stop.getTicketId());
        owner.orderAddressDao.insertOrReplace(clone);
        return clone;
    }
}
