/*
 * Click listener that calls onLogoClicked on the DeviceRegistrationPresentation obtained from
 * DeviceRegistrationView.getPresenter; the clicked view itself is ignored.
 */
package app.core;

import android.view.View;

import kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView;

public class RegistrationButtonClickListener implements View.OnClickListener {
    final DeviceRegistrationView view;

    public RegistrationButtonClickListener(DeviceRegistrationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ((DeviceRegistrationPresentation) DeviceRegistrationView.getPresenter(this.view)).onLogoClicked();
    }
}
