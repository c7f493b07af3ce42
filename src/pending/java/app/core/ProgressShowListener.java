package app.core;

import app.core.aWz;

/**
 * Switches the registration view to busy.
 */
public class ProgressShowListener implements aWz {

    final DeviceRegistrationPresenter2 presenter;

    ProgressShowListener(DeviceRegistrationPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d() {
        ((DeviceRegistrationView2)presenter.view).setBusy(true);
    }
}
