/*
 * Mapping function that expands one order id into an OrderDetail.
 */
package app.core;

import app.core.Func1;

class OrderDetailMapper2 implements Func1 {
    final OrderDetailLoader loader;

    OrderDetailMapper2(OrderDetailLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object call(Object orderId) {
        return buildOrderDetail((Long) orderId);
    }

    /**
     * The lookups are chained. The order gives its row id for the reservation and its timestamp
     * for the stop, and the stop's shipment id keys both the container and the location. Five
     * reads are made per id.
     */
    public OrderDetail buildOrderDetail(Long orderId) {
        MediaItem order = loader.packages.getOrder(orderId);
        Reservation reservation = loader.packages.getOrderStatus(order.getRowId());
        Stop stop = loader.orders.getStop(order.getTimestamp());
        DeviceInfo3 container = loader.containers.findContainer(stop.getShipmentId());
        Journey item = loader.containers.findLocation(stop.getShipmentId());
        return new OrderDetail().setOrder(order).setFulfillment(reservation).setContainer(container).setItem(item);
    }
}
