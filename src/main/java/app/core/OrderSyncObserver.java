package app.core;

/**
 * Clears the progress selection on either outcome; failure shows an error dialog instead of
 * calling onFailure.
 */
class OrderSyncObserver extends Subscriber<Void> {
    final OrderDataSyncFragment owner;

    OrderSyncObserver(OrderDataSyncFragment owner) {
        this.owner = owner;
    }

    @Override
    public void d(final Void data) {
    }

    @Override
    public void aT_() {
        ((SelectablePresenter)owner.view).setSelected(false);
        owner.onSuccess();
    }

    @Override
    public void b(final Throwable throwable) {
        ((SelectablePresenter)owner.view).setSelected(false);
        OrderSyncDialogs.builder()
                .createErrorDialog(owner.provideContext(), new SessionResultListener(this))
                .show();
    }
}
