package app.core;

/**
 * Lets through the orders of a stop that are not finished yet: those whose status is not one of
 * the completed statuses (OrderStops.completedStatuses).
 */
class UnfinishedOrderFilter implements Func1<MediaItem, Boolean> {
    final StopAssignmentService service;

    UnfinishedOrderFilter(StopAssignmentService service) {
        this.service = service;
    }

    @Override
    public Boolean call(MediaItem order) {
        return !OrderStops.completedStatuses().contains(order.getExtra());
    }
}
