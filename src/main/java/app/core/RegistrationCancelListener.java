/*
 * Result listener that ignores the result code and data and calls onCancel on the
 * DeviceRegistrationPresentation that DeviceRegistrationView.getPresenter returns for the stored
 * view.
 */
package app.core;

import android.os.Bundle;

import kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView;

public class RegistrationCancelListener implements ResultListener {
    final DeviceRegistrationView view;

    public RegistrationCancelListener(DeviceRegistrationView view) {
        this.view = view;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        ((DeviceRegistrationPresentation) DeviceRegistrationView.getPresenter(view)).onCancel();
    }
}
