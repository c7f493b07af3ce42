/*
 * Handles barcode lookup results for one stop and plays a different sound for each outcome. No
 * match shows a toast with the stop id. Several matches start a choice among those orders. A
 * single match selects that order directly.
 */
package app.core;

import java.util.List;

class StopContentItemCallback implements OrderProcessor.BarcodeCallback {

    final StopPreviewPresenter presenter;

    final String stopId;

    StopContentItemCallback(StopPreviewPresenter presenter, String stopId) {
        this.presenter = presenter;
        this.stopId = stopId;
    }

    @Override
    public void onNoOrders() {
        presenter.playNegativeSound2();
        presenter.view.showToast(stopId);
    }

    @Override
    public void onOrdersFound(List<Long> orderIds) {
        presenter.playWarningSound2();
        presenter.scanOrderSelection(stopId, orderIds);
    }

    @Override
    public void onOrderFound(long orderId) {
        presenter.playPositiveSound2();
        presenter.selectOrder(stopId, orderId);
    }
}
