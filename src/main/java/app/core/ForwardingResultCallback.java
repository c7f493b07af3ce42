/*
 * Forwards each order status to the presenter as a package scan, with false as the flag.
 */
package app.core;

class ForwardingResultCallback implements BaseScanHandler.OrderStatusCallback {
    final StopDetailsPresenter3 presenter;

    ForwardingResultCallback(StopDetailsPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOrderStatus(Reservation reservation, Subscription3 subscription) {
        presenter.notifyPackageScanned(reservation, subscription, false);
    }
}
