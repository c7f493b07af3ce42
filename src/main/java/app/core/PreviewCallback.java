/*
 * Forwards a confirmed reservation and its state to StopDetailsPresenter3.notifyPackageScanned,
 * always with false as the third argument.
 */
package app.core;

class PreviewCallback implements ActionDispatcher.ItemCallback {
    final StopDetailsPresenter3 delegate;

    PreviewCallback(StopDetailsPresenter3 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onConfirmed(Reservation request, Subscription3 state) {
        delegate.notifyPackageScanned(request, state, false);
    }
}
