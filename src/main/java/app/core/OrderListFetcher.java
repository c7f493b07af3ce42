/*
 * Maps stop data to a single emission holding the list of the stop's orders, queried from the
 * owner's repository by stop id with "DISPLAY" and collected by toList.
 */
package app.core;

import java.util.List;

/**
 * Lädt zu einer Stop-Information die angehängten Aufträge als Liste
 */
class OrderListFetcher implements Func1 {

    final StopDetailsPresenter3 owner;

    OrderListFetcher(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public Object call(Object apply) {
        return queryOrderList((StopBundle) apply);
    }

    public Observable<List<OrderBundle>> queryOrderList(StopBundle value) {
        owner.logger.trace("OILO: order list");

        Stop stop = value.getStop();
        return owner.repository.getOrdersForStop(stop.getId(), "DISPLAY")
            .toList();
    }
}
