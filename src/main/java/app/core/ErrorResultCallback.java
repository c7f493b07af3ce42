/*
 * Result listener that closes the ContainerDetailActivity's ItemsDialogPresenter for any result
 * code, ignoring the Bundle.
 */
package app.core;

import android.os.Bundle;

class ErrorResultCallback implements ResultListener {

    final ContainerDetailActivity activity;

    ErrorResultCallback(ContainerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        ((ItemsDialogPresenter) activity.presenter).close();
    }
}
