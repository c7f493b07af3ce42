/*
 * Maps OrderBarcodeProcessor outcomes for a scanned order barcode to DashboardPresenter actions.
 * The scan event's sound is muted in the queued, closed, not found and unconfirmed cases. When
 * several orders match, the selection screen opens and the choice returns through request code 3.
 */
package app.core;

import java.util.List;

/**
 * Callback handling the order lookup for a scanned barcode.
 */
class OrderSelectionCallback implements OrderBarcodeProcessor.MultiStopCallback {

    final DashboardPresenter presenter;
    final String barcode;
    final ScanEvent scanEvent;

    OrderSelectionCallback(final DashboardPresenter presenter, final String barcode, final ScanEvent scanEvent) {
        this.presenter = presenter;
        this.barcode = barcode;
        this.scanEvent = scanEvent;
    }

    @Override
    public void onInProcess(final Stop stop, List<Long> orderIds) {
        presenter.openRoute();
    }

    @Override
    public void onQueued(final Stop stop, List<Long> orderIds) {
        presenter.openStopFromCallback(stop.getId().longValue(), barcode);
        scanEvent.setSoundEnabled(false);
    }

    @Override
    public void onNotInProcess(final Stop stop) {
        presenter.beginStop(stop.getId(), barcode, true);
    }

    @Override
    public void onClosed(Stop stop) {
        presenter.view.showEmpty();
        scanEvent.setSoundEnabled(false);
    }

    @Override
    public void onNotFound() {
        // Without a registered ActionDispatcher only a hint is shown. Otherwise the barcode goes
        // to lookupBarcode, and BarcodeLookupCallback handles the outcome.
        if (presenter.orderLookup == null) {
            // Show hint.
            presenter.view.showHint(barcode);
            scanEvent.setSoundEnabled(false);
        } else {
            // Lookup barcode.
            presenter.lookupBarcode(barcode);
            scanEvent.setSoundEnabled(false);
        }
    }

    @Override
    public void onMultiple(final List<Long> stops) {
        // The picked order comes back through handleResult and is resolved with StopOrderCallback.
        presenter.showOrderSelection(barcode, stops);
    }

    @Override
    public void onUnconfirmed(Stop stop) {
        presenter.showStopContent(stop.getId());
        scanEvent.setSoundEnabled(false);
    }
}
