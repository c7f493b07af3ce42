/*
 * Action1 that shows the error text for the presenter's registrationMode on the presenter's view
 * and ignores the emitted value.
 */
package app.core;

import app.core.Action1;

class ErrorMessageListener implements Action1 {
    final DeviceRegistrationPresenter2 presenter;

    ErrorMessageListener(DeviceRegistrationPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // Only null can be cast to Void, so any other value passed in throws ClassCastException.
        showErrorMessage((Void) o);
    }

    public void showErrorMessage(Void unused) {
        String msg = "";
        // -1 means there is no error code, and the message then stays empty.
        if (presenter.registrationMode != -1) {
            msg = ResourceUtils.getStringResourceWithSuffix(presenter.view.getContext(), "error_code_",
                    ErrorIds.formatUnderscoreId(presenter.registrationMode), String.valueOf(presenter.registrationMode));
        }

        presenter.view.showMessage(String.format("%s", msg));


    }
}
