/*
 * Result listener that ignores the result code and data and calls onSettingsClicked on the
 * DeviceRegistrationPresentation returned by DeviceRegistrationView.getPresenter for the stored
 * view.
 */
package app.core;

import android.os.Bundle;

import kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView;

public class SettingsClickListener implements ResultListener {
    final DeviceRegistrationView view;

    public SettingsClickListener(DeviceRegistrationView view) {
        this.view = view;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        ((DeviceRegistrationPresentation) DeviceRegistrationView.getPresenter(view)).onSettingsClicked();
    }
}
