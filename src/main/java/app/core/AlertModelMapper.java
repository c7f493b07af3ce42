package app.core;

import app.core.Func1;

/**
 * Maps an OrderStatus to a Reservation through EntityMapper.toReservation only.
 */
final class AlertModelMapper implements Func1<OrderStatus, Reservation> {
    @Override
    public final Reservation call(OrderStatus entity) {
        return EntityMapper.toReservation(entity);
    }
}
