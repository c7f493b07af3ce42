/*
 * Order status callback that forwards each order and its status to the presenter's
 * notifyPackageScanned, with false as the last argument.
 */
package app.core;

class StopRouteCallback implements BaseScanHandler.OrderStatusCallback {

    final StopDetailsPresenter3 owner;

    StopRouteCallback(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public void onOrderStatus(Reservation order,
        Subscription3 status) {
        owner.notifyPackageScanned(order, status, false);
    }
}
