/*
 * Close callback for the order-cancelled notice. Whatever the result code, it calls the selection
 * presenter's onDone, which finishes with RESULT_CANCELED.
 */
package app.core;

import android.os.Bundle;

class OrderCancelDialogListener implements ResultListener {
    final StatusSelectionActivity owner;

    OrderCancelDialogListener(StatusSelectionActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        ((SelectionView2)this.owner.presenter).onDone();
    }
}
