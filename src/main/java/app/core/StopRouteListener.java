/*
 * Item callback that, on confirmation, forwards the order and its status to the presenter's
 * notifyPackageScanned with false as the last argument.
 */
package app.core;

class StopRouteListener implements ActionDispatcher.ItemCallback {

    final StopDetailsPresenter3 owner;

    StopRouteListener(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public void onConfirmed(Reservation order,
        Subscription3 orderStatus) {
        owner.notifyPackageScanned(order, orderStatus, false);
    }
}
