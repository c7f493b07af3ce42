/*
 * Action0 that switches the registration view to busy; the presenter's view must be a
 * DeviceRegistrationView2, or the cast fails.
 */
package app.core;

import app.core.Action0;

public class ProgressShowListener implements Action0 {

    final DeviceRegistrationPresenter2 presenter;

    ProgressShowListener(DeviceRegistrationPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        ((DeviceRegistrationView2)presenter.view).setBusy(true);
    }
}
