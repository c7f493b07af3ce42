/*
 * Reacts to the outcome of an ActionDispatcher lookup started by DashboardPresenter.lookupBarcode.
 * A cancelled lookup shows a hint for the scanned barcode. An error opens the barcode screen, and
 * a RESULT_OK from that screen (request code 5) leads to openRoute.
 */
package app.core;

/**
 * Callback of the barcode lookup.
 */
class BarcodeLookupCallback implements ActionDispatcher.ItemActions {

    final DashboardPresenter presenter;
    final String barcode;

    BarcodeLookupCallback(final DashboardPresenter presenter, final String barcode) {
        this.presenter = presenter;
        this.barcode = barcode;
    }

    @Override
    public void onCancelled() {
        // Show hint
        presenter.view.showHint(barcode);
    }

    @Override
    public void onSelected(Reservation subscription) {
        // empty
    }

    @Override
    public void onDismissed(Reservation subscription) {
        // empty
    }

    @Override
    public void onResult(Reservation subscription, Subscription3 item, boolean success) {
        // Empty
    }

    @Override
    public void onError(String barcode) {
        // Uses the barcode passed to onError, which hides the field of the same name.
        presenter.openBarcodeScreen(barcode);
    }
}
