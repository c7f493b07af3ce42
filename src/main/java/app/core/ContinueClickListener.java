/*
 * Result listener that ignores the result code and data and calls onContinue on the
 * DeviceRegistrationPresentation obtained from the given DeviceRegistrationView.
 */
package app.core;

import android.os.Bundle;

import kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView;

public class ContinueClickListener implements ResultListener {
    final DeviceRegistrationView view;

    public ContinueClickListener(DeviceRegistrationView view) {
        this.view = view;
    }

    @Override
    public void onResult(int resultCode, Bundle arg) {
        ((DeviceRegistrationPresentation) DeviceRegistrationView.getPresenter(view)).onContinue();
    }
}
