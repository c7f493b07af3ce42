/*
 * Maps a Reservation to its revision by looking up its booking id in the shared StopDataHolder,
 * between the load and list steps of OrderPlanner.loadDetails.
 */
package app.core;

import app.core.Func1;

class OrderToRevisionMapper implements Func1 {
    final OrderPlanner owner;

    OrderToRevisionMapper(OrderPlanner orderPlanner) {
        owner = orderPlanner;
    }

    public MediaItem toRevision(Reservation f)
    {
        return StopDataHolder.INSTANCE.findOrder(f.getBookingId());
    }
    @Override
    public Object call(Object value)
    {
        return toRevision((Reservation) value);
    }
}
