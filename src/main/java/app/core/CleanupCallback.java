/*
 * Completes the data cleanup that startRegistrationFlow starts, opening app-mode selection when
 * the cleanup succeeds.
 */
package app.core;

import app.core.SingleSubscriber;

class CleanupCallback extends SingleSubscriber {
    final DeviceRegistrationPresenter presenter;

    CleanupCallback(DeviceRegistrationPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object arg) {
        onCleanupSucceeded((Void) arg);
    }

    public void onCleanupSucceeded(Void arg) {
        presenter.logger.info("Cleanup succeeded.");
        presenter.openMainScreen();
    }

    /**
     * On failure, sync is switched off in the store whose isSyncEnabled startRegistrationFlow
     * checks. The view gets the exception's error code, or 2000 for any exception that is not an
     * ErrorCodeException.
     */
    @Override
    public void onError(Throwable error) {
        presenter.registrationStore.setSyncEnabled(false);
        presenter.logger.info("Cleanup failed with exception.", error);
        int code = error instanceof ErrorCodeException ? ((ErrorCodeException)error).getErrorCode() : 2000;
        presenter.view.showCleanupError(code);
    }
}
