/*
 * Observer for the order sync. Both completion and error clear the presenter's selected state.
 * Completion calls the fragment's onSuccess, while an error shows the failure dialog instead of
 * calling onFailure.
 */
package app.core;

class OrderSyncObserver extends Subscriber<Void> {
    final OrderDataSyncFragment owner;

    OrderSyncObserver(OrderDataSyncFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(final Void data) {
    }

    @Override
    public void onCompleted() {
        ((SelectablePresenter)owner.view).setSelected(false);
        owner.onSuccess();
    }

    @Override
    public void onError(final Throwable throwable) {
        ((SelectablePresenter)owner.view).setSelected(false);
        // Uses the owner's context, which is null while the fragment is detached.
        OrderSyncDialogs.builder()
                .createErrorDialog(owner.provideContext(), new SessionResultListener(this))
                .show();
    }
}
