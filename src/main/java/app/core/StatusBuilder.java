/*
 * Zip function for LoadingOperations.loadStatusItems: it receives one header, one capacity and one
 * list of deviation items, and assembles a LoadingStatusItem from them.
 */
package app.core;

import java.util.List;

import app.core.Func3;

class StatusBuilder implements Func3 {

    final LoadingOperations operations;

    StatusBuilder(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    @Override
    public Object call(final Object header, final Object capacity, final Object items) {
        return buildStatus((SyncCursor) header, (LoadingCapacity) capacity, (List) items);
    }

    /**
     * The header supplies id (lastSeen), order status id (sequence), count (limit), into (retry
     * count), out (priority), type (label) and the mobile flag. Only the loaded total comes from
     * the capacity, and the list is stored as passed.
     */
    public LoadingStatusItem buildStatus(final SyncCursor header, final LoadingCapacity sum,
                                         final List<LoadingDeviationItem> items) {
        final LoadingStatusItem item = new LoadingStatusItem();
        item.setId(header.getLastSeen());
        item.setOrderStatusId(header.getSequence());
        item.setCount(header.getLimit());
        item.setIntoTheTruck(header.getRetryCount());
        item.setOutOfTheTruck(header.getPriority());
        item.setType(header.getLabel());
        item.setCreatedByMobile(header.isEnabled());
        item.setNotChanged(sum.getLoaded());
        item.setItems(items);
        return item;
    }

}
