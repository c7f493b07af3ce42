/*
 * Handles the stop found for an order chosen on the selection screen, reached through
 * DashboardPresenter.resolveBarcode. The outcomes match OrderSelectionCallback, but there is no
 * scan event here, so nothing is muted, and there are no not-found or multiple-order cases.
 */
package app.core;

import java.util.List;

/**
 *  Resolve stop and order.
 */
class StopOrderCallback implements OrderBarcodeProcessor.StopCallback {

    final DashboardPresenter presenter;
    final String barcode;

    StopOrderCallback(final DashboardPresenter presenter, final String barcode) {
        this.presenter = presenter;
        this.barcode = barcode;
    }

    @Override
    public void onInProcess(Stop stop, List<Long> orderIds) {
        presenter.openRoute();
    }

    @Override
    public void onQueued(final Stop stop, List<Long> orderIds) {
        presenter.openStopFromCallback(stop.getId().longValue(), barcode);
    }

    @Override
    public void onNotInProcess(Stop stop) {
        presenter.beginStop(stop.getId(), barcode, true);
    }

    @Override
    public void onClosed(Stop stop) {
        presenter.view.showEmpty();
    }

    @Override
    public void onUnconfirmed(Stop stop) {
        presenter.showStopContent(stop.getId());
    }
}
