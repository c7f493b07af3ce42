package app.core;

import app.core.aWC;

class OrderToRevisionMapper implements aWC {
    final OrderPlanner owner;

    OrderToRevisionMapper(OrderPlanner orderPlanner) {
        owner = orderPlanner;
    }

    /**
     * Looks the revision up by the reservation's booking id, not by an order id.
     */
    public MediaItem toRevision(Reservation f)
    {
        return StopDataHolder.INSTANCE.findOrder(f.getBookingId());
    }
    @Override
    public Object c(Object value)
    {
        return toRevision((Reservation) value);
    }
}
