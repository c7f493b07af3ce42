/*
 * Result listener that closes the loading presenter on any result, ignoring the result code and
 * values.
 */
package app.core;

import android.os.Bundle;

class ItemLoadCallback implements ResultListener {
    final ReleaseLoadingActivity host;

    ItemLoadCallback(ReleaseLoadingActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int resultCode, Bundle resultValues) {
        ((ReleaseLoadingPresenter) this.host.presenter).onClose();
    }
}
