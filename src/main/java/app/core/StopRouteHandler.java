/*
 * Order status callback that hands every reported order and its status to notifyPackageScanned on
 * the presenter, passing false as the last argument.
 */
package app.core;

class StopRouteHandler implements BaseScanHandler.OrderStatusCallback {

    final StopDetailsPresenter3 owner;

    StopRouteHandler(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public void onOrderStatus(Reservation order,
        Subscription3 orderStatus) {
        owner.notifyPackageScanned(order, orderStatus, false);
    }
}
