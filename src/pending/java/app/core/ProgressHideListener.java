/*
 * Action0 that takes the registration view out of its busy state first and then asks the presenter
 * to provide device info.
 */
package app.core;

import app.core.Action0;

class ProgressHideListener implements Action0 {

    final DeviceRegistrationPresenter2 presenter;
    ProgressHideListener(DeviceRegistrationPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d() {
        ((DeviceRegistrationView2)presenter.view).setBusy(false);
        presenter.provideDeviceInfo();
    }
}
