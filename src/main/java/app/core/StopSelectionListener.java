/*
 * Callback for an order lookup: a found order opens the order detail screen, and a failed lookup
 * shows an error naming the stop id given at construction.
 */
package app.core;

import android.content.Intent;

import app.core.OrderProcessor.OrderResult;
import app.core.OrderProcessor.ProcessCallback;

class StopSelectionListener implements ProcessCallback {
    final BarcodeScanPresenter host;
    final String stopId;

    StopSelectionListener(BarcodeScanPresenter host, String stopId) {
        this.host = host;
        this.stopId = stopId;
    }

    @Override
    public void onFound(final OrderResult result) {
        // The order detail reads the order's id under "id"; orderId and the processing state go along.
        final Intent intent = new Intent(host.view.getContext(), OrderDetailActivity2.class)
                .putExtra("id", result.getOrderId())
                .putExtra("orderId", result.getOrderId())
                .putExtra("inProcess", result.isProcessing());

        host.view.launchIntent(intent);
    }

    @Override
    public void onFailed() {
        // Only the stored id is reported, because the failure callback carries no details.
        host.view.showError(stopId);
    }
}
