/*
 * Joins one order and one reservation into a StockRecord, taking the order's row id and owner and
 * the reservation's booking id, country and priority.
 */
package app.core;

import app.core.Func2;

class OrderStopCombiner implements Func2 {
    final OrderStopRepository parent;

    OrderStopCombiner(OrderStopRepository repository) {
        parent = repository;
    }

    @Override
    public Object call(Object first, Object second) {
        return combine((MediaItem) first, (Reservation) second);
    }

    public StockRecord combine(MediaItem order, Reservation stop) {
        // The ids and the priority are unboxed, so a null among them throws NullPointerException.
        return new StockRecord()
                .setFromId(order.getRowId().longValue())
                .setToId(stop.getBookingId().longValue())
                .setNote(order.getOwner())
                .setCode(stop.getCountry())
                .setLineNo(stop.getPriority().intValue());
    }
}
