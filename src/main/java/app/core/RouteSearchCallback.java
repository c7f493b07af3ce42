/*
 * Reacts to a route search for a scanned barcode: cancellation shows a no-stop-found message
 * naming the barcode, and errors show a prompt with request code 6. Selection, result and
 * dismissal are ignored.
 */
package app.core;

import kam.android.ids.R;
class RouteSearchCallback implements ActionDispatcher.ItemActions {
    final StopDetailsPresenter2 owner;
    final String barcode;

    RouteSearchCallback(StopDetailsPresenter2 owner, String barcode) {
        this.owner = owner;
        this.barcode = barcode;
    }

    @Override
    public void onCancelled() {
        owner.view.showMessage(owner.getString(R.string.route_preview_no_stop_found_for_barcode, barcode));
    }

    @Override
    public void onSelected(Reservation request) {
    }

    @Override
    public void onResult(Reservation request, Subscription3 state, boolean dismissed) {
    }

    @Override
    public void onDismissed(Reservation request) {
    }

    @Override
    public void onError(String error) {
        owner.view.showPrompt(error, 6);
    }
}
