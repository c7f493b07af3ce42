/*
 * Dialog callback that passes null to the static DeviceRegistrationView.setDialog for the stored
 * view, the same way on cancel and on dismiss.
 */
package app.core;

import android.content.DialogInterface;

import kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView;

public class RegistrationDialogCloser implements DialogInterface {
    final DeviceRegistrationView view;

    public RegistrationDialogCloser(DeviceRegistrationView view) {
        this.view = view;
    }

    @Override
    public void cancel() {
        DeviceRegistrationView.setDialog(view, null);
    }

    @Override
    public void dismiss() {
        DeviceRegistrationView.setDialog(view, null);
    }
}
