/*
 * Observes the pairing request: it shows progress on start, keeps each emitted result in the
 * presenter, and hands over to startRegistrationFlow on completion.
 */
package app.core;

import java.io.Serializable;

import app.core.Subscriber;

class RegistrationCallback extends Subscriber<Serializable> {
    final DeviceRegistrationPresenter presenter;

    RegistrationCallback(DeviceRegistrationPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.view.setBusy(true);
    }

    /**
     * Relies on onNext having already stored registrationResult, which the last branch of
     * startRegistrationFlow applies.
     */
    @Override
    public void onCompleted() {
        presenter.startRegistrationFlow();
    }

    /**
     * This class clears the busy state only here. The error code comes from an ErrorCodeException,
     * or is 2000 for any other exception.
     */
    @Override
    public void onError(Throwable e) {
        presenter.view.setBusy(false);
        presenter.logger.info("Device registration failed with exception.", e);
        int errorCode = e instanceof ErrorCodeException ? ((ErrorCodeException)e).getErrorCode() : 2000;
        presenter.view.showError(errorCode);
    }

    @Override
    public void onNext(Serializable info) {
        presenter.logger.info("Device registration completed {}.", info);
        presenter.registrationResult = info;
    }
}
