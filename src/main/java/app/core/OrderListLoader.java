/*
 * Maps stop data to the stream of its orders, one emission per order, queried from the owner's
 * repository by stop id with "DISPLAY". Unlike OrderListFetcher, it does not collect them into a
 * list.
 */
package app.core;

/**
 * Lädt zu einer Stop-Information die angehängten Aufträge
 */
class OrderListLoader implements Func1 {

    final StopDetailsPresenter3 owner;

    OrderListLoader(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public Object call(Object apply) {
        return queryOrders((StopBundle) apply);
    }

    public Observable<OrderBundle> queryOrders(StopBundle order) {
        owner.logger.trace("OIO: orders");
        return owner.repository.getOrdersForStop(order.getStop().getId(), "DISPLAY");

    }
}
