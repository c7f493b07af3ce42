/*
 * Forwards a confirmed item to the presenter as a package scan, with false as the flag.
 */
package app.core;

class SummaryRefreshCallback implements ActionDispatcher.ItemCallback {
    final StopDetailsPresenter3 presenter;

    SummaryRefreshCallback(StopDetailsPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirmed(Reservation reservation, Subscription3 subscription) {
        presenter.notifyPackageScanned(reservation, subscription, false);
    }
}
