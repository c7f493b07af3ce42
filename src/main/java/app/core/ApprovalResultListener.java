package app.core;

import android.os.Bundle;

/**
 * Answer of the transmission error dialog: the logout's transmission step is closed.
 */
class ApprovalResultListener implements ResultListener {

    final LogoutTransmissionFragment fragment;

    ApprovalResultListener(LogoutTransmissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        ((TransmissionPresenter) fragment.presenter).close();
    }
}
