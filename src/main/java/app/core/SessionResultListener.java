/*
 * Forwards a dialog result to the owner's owner's onSuccess, and only when the code is 0.
 */
package app.core;

import android.os.Bundle;

class SessionResultListener implements ResultListener {

    final OrderSyncObserver owner;

    SessionResultListener(OrderSyncObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Bundle result) {
        // Codes other than 0 are ignored.
        if (code == 0) {
            owner.owner.onSuccess();
        }
    }
}
