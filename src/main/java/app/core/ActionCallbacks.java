/*
 * Implements the item-action callbacks for one key, turning each outcome into a call on the
 * presenter's view or presenter. Select and dismiss ask the view to confirm, passing a StopEvent
 * built from the key and the reservation.
 */
package app.core;

class ActionCallbacks implements ActionDispatcher.ItemActions {
    final StopDetailsPresenter3 presenter;
    final String key;

    ActionCallbacks(StopDetailsPresenter3 presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onCancelled() {
        presenter.view.showCancelled(key);
    }

    @Override
    public void onSelected(Reservation reservation) {
        // The StopEvent has no stop and carries only this callback's key and the chosen
        // reservation.
        presenter.view.confirmOrderStatusHandled(reservation.getPriority(), reservation.getStreet(), reservation.getZipCode(), "1", presenter.new StopEvent(null, key, reservation, null));
    }

    @Override
    public void onDismissed(Reservation reservation) {
        presenter.view.confirmOrderStatusReset(reservation.getPriority(), reservation.getStreet(), reservation.getZipCode(), presenter.new StopEvent(null, key, reservation, null));
    }

    @Override
    public void onResult(Reservation reservation, Subscription3 subscription, boolean isReorderResult) {
        // A reorder result also opens the filter dialog before the scan is reported; the scan is
        // reported with false in either case.
        if (isReorderResult) {
            presenter.view.showFilterDialog();
        }

        presenter.notifyPackageScanned(reservation, subscription, false);
    }

    /**
     * The parameter shadows the field, so the error is shown for the key passed in, not the stored
     * one.
     */
    @Override
    public void onError(String key) {
        presenter.view.showError(key, 8);
    }
}
