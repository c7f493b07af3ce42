/*
 * Dialog listener for the cancelled-order message. Whatever result code comes back, it tells the
 * order presenter that the cancellation was confirmed.
 */
package app.core;

import android.os.Bundle;

class OrderCancelCallback implements ResultListener {
    final OrderProcessingActivity owner;

    OrderCancelCallback(OrderProcessingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, Bundle extras) {
        ((OrderProcessingPresenter) owner.presenter).onCancelConfirmed();
    }
}
