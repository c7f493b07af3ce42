/*
 * Handles each outcome of matching a scanned order to a stop, keeping the order id and barcode for
 * logging and follow-up. If that order is already in process, the app returns to main. If a
 * different stop is in process, error 1 is shown with a request for the attached stop. A stop not
 * in process is processed as a batch of one. A closed stop refreshes the view, and an unconfirmed
 * stop opens its package preview.
 */
package app.core;

import app.core.StopListPresenter.StopBatch;
import java.util.Collections;
import java.util.List;

class StopConflictListener implements OrderBarcodeProcessor.StopCallback {

    final StopListPresenter host;

    final String orderId;

    final String barcode;

    StopConflictListener(StopListPresenter presenter, String orderId, String
        barcode) {
        this.host = presenter;
        this.orderId = orderId;
        this.barcode = barcode;
    }

    @Override
    public void onInProcess(Stop attached, List<Long> orderIds) {
        host.logger.info("Order {} for barcode {} already in process.",
            orderId, barcode);
        host.returnToMain();
    }

    @Override
    public void onQueued(Stop attached, List<Long> orders) {
        //different Stop still in process
        host.logger.info("Different Stop already in process detected.");
        host.view.showError(1, barcode,
            host.new StopsRequest(Collections.singletonList(attached.getId()), barcode,
                null, false));
    }

    @Override
    public void onNotInProcess(final Stop stop) {
        host.processStops(new StopBatch(Collections.singletonList
            (stop.getId()), null), true);
    }

    @Override
    public void onClosed(Stop closed) {
        host.logger.info("Attached Stop {}/{} already closed.", closed.getId
            (), closed.getNumber());
        host.view.refresh();
    }

    @Override
    public void onUnconfirmed(Stop attached) {
        host.logger.info("Attached Stop {}/{} unconfirmed yet.",
            attached.getId(), attached.getNumber());
        host.openStopPreviewPackages(attached.getId(), false);
    }
}
