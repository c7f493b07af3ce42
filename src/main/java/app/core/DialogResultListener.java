/*
 * Hands the closing of the login-failure dialog back to the presenter with the error code the
 * dialog showed. The dialog's own result and data are ignored.
 */
package app.core;

import android.os.Bundle;

class DialogResultListener implements ResultListener {
    final LoginActivity activity;
    final int code;

    DialogResultListener(LoginActivity activity, int errorCode) {
        this.activity = activity;
        code = errorCode;
    }

    @Override
    public void onResult(final int result, final Bundle data) {
        ((LoginPresenterContract) activity.presenter).showProgress(code);
    }
}
