/*
 * When the order status dialog closes, forwards the stored DialogEvent to the presenter's
 * showOrderStatus; the result code and extras are not used.
 */
package app.core;

import android.os.Bundle;

class OrderStatusCallback implements ResultListener {
    final OrderProcessingActivity owner;
    final DialogEvent status;

    OrderStatusCallback(OrderProcessingActivity owner, DialogEvent status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void onResult(int resultCode, Bundle extras) {
        ((OrderProcessingPresenter) owner.presenter).showOrderStatus(status);
    }
}
