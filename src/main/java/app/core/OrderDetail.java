/*
 * Mutable holder bundling an order with its fulfillment reservation, its container and its item
 * journey, as assembled by OrderDetailMapper2. Each setter returns this, so the four parts can be
 * set in one chained expression; parts never set stay null.
 */
package app.core;

public class OrderDetail {
    private MediaItem order;

    private Reservation fulfillment;

    private DeviceInfo3 container;

    private Journey item;

    public MediaItem getOrder() {
        return order;
    }

    public OrderDetail setOrder(MediaItem order) {
        this.order = order;
        return this;
    }

    public Reservation getFulfillment() {
        return fulfillment;
    }

    public OrderDetail setFulfillment(Reservation fulfillment) {
        this.fulfillment = fulfillment;
        return this;
    }

    public DeviceInfo3 getContainer() {
        return container;
    }

    public OrderDetail setContainer(DeviceInfo3 container) {
        this.container = container;
        return this;
    }

    public Journey getItem() {
        return item;
    }

    public OrderDetail setItem(Journey item) {
        this.item = item;
        return this;
    }
}
