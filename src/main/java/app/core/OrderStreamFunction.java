package app.core;

/**
 * StopDetailsPresenter2's order stream: the stop's orders one at a time, for the package rows
 * (the list of the same orders is OrderListFunction's).
 */
class OrderStreamFunction implements Func1 {
    final StopDetailsPresenter2 owner;

    OrderStreamFunction(StopDetailsPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object stop) {
        return loadOrders((StopBundle) stop);
    }

    /** The same "DISPLAY" query as OrderListFunction, not collected into a list. */
    public Observable<OrderBundle> loadOrders(StopBundle withStop) {
        owner.logger.trace("order stream");
        return owner.repository.getOrderItems(withStop.getStop().getId(), "DISPLAY");
    }
}
