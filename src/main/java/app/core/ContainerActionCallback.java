/*
 * Handles the result of an order lookup for the stop preview presenter. A failure shows a message
 * with the item id. A match on the presenter's own stop selects the order and redraws in place. A
 * match on any other stop opens that order's detail screens as a new stacked task.
 */
package app.core;

import android.content.Intent;

import android.support.v4.app.TaskStackBuilder;

class ContainerActionCallback implements OrderProcessor.ProcessCallback {

    final StopPreviewPresenter presenter;

    final String itemId;

    ContainerActionCallback(StopPreviewPresenter presenter, String itemId) {
        this.presenter = presenter;
        this.itemId = itemId;
    }

    @Override
    public void onFailed() {
        presenter.view.showMessage(itemId);
    }

    @Override
    public void onFound(OrderProcessor.OrderResult result) {
        // Only an order whose account id matches the presenter's stop id stays in this preview.
        // The pending order id is stored before refreshDisplay runs. selectionChanged is later
        // read and reset by the content load callback, which scrolls the list to the top.
        if (result.getAccountId() == presenter.stopId) {
            presenter.pendingOrderId = result.getOrderId();
            presenter.view.clearSections();
            presenter.selectionChanged = true;
            presenter.refreshDisplay();
        } else {
            // The order belongs to another stop: open that stop's detail on top of the order detail.
            Intent orderIntent = new Intent(presenter.view.getContext(), OrderDetailActivity2.class)
                    .putExtra("id", result.getOrderId())
                    .putExtra("orderId", result.getOrderId())
                    .putExtra("inProcess", result.isProcessing());
            // The shipment id as "id", the account id as "stopId", the order and its processing state.
            Intent stopIntent = new Intent(presenter.view.getContext(), StopDetailActivity.class)
                    .putExtra("id", result.getShipmentId())
                    .putExtra("stopId", result.getAccountId())
                    .putExtra("orderId", result.getOrderId())
                    .putExtra("inProcess", result.isProcessing());
            // The order intent is added first, so it sits under the stop detail. startActivities
            // shows the stop detail on top, and Back returns to the order detail.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(presenter.view.getContext()).addNextIntent(orderIntent);
            stackBuilder.addNextIntent(stopIntent);
            stackBuilder.startActivities();
        }
    }
}
