/*
 * Maps a stop bundle to a single emission that holds all of the stop's orders. The orders are
 * fetched from the repository by stop id with the "DISPLAY" argument and gathered by the to-list
 * operator.
 */
package app.core;

import java.util.List;

class OrderListFunction implements Func1 {
    final StopDetailsPresenter2 owner;

    OrderListFunction(StopDetailsPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object stop) {
        return loadOrderList((StopBundle) stop);
    }

    public Observable<List<OrderBundle>> loadOrderList(StopBundle withStop) {
        owner.logger.trace("order list");
        Observable orderList = owner.repository.ordersFor(withStop.getStop().getId(), "DISPLAY");
        return Observable.create(new OnSubscribeLift(orderList.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
    }
}
