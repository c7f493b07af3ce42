/*
 * Rx mapping step that turns each loaded MediaItem into a list OrderItem. It fetches the item's
 * measurement by row id from the presenter's repository, converts the item to an Order, and lets
 * the presenter build the OrderItem.
 */
package app.core;

class OrderItemMapper implements Func1<MediaItem, OrderItem> {

    final OrderSelectionPresenter3 presenter;

    OrderItemMapper(OrderSelectionPresenter3 orderSelectionPresenter3) {
        this.presenter = orderSelectionPresenter3;
    }

    @Override
    public OrderItem call(MediaItem order) {
        return toOrderItem(order);
    }

    public OrderItem toOrderItem(MediaItem mediaItem) {
        MeasurementSpec measurement = presenter.mapper.getMeasurement
            (mediaItem.getRowId());

        Order order = EntityMapper.toOrder(mediaItem);

        OrderItem orderItem = presenter.buildOrderItem(order, measurement);

        return orderItem;
    }
}
