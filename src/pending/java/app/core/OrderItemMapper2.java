/*
 * Maps an order response to the Observable of its order items, loaded by the order's long id with
 * the single "DISPLAY" argument, after writing a trace log entry.
 */
package app.core;

class OrderItemMapper2 implements Func1<OrderResponse, Observable<OrderItem>> {
    final OrderService service;

    OrderItemMapper2(OrderService orderService) {
        this.service = orderService;
    }

    @Override
    public Observable<OrderItem> apply(OrderResponse searchResult) {
        return loadOrderItems(searchResult);
    }

    public Observable<OrderItem> loadOrderItems(OrderResponse res) {
        this.service.log.trace("OrderItem Observable: orders ");
        return this.service.orderItems.load(res.getOrder().getId().longValue(), new Object[]{"DISPLAY"});
    }
}
