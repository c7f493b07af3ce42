/*
 * Checks a deep-link barcode for a device that is already authenticated: a matching config opens
 * the dashboard, and a differing one reports a network change.
 */
package app.core;

class RegistrationResultListener implements BarcodeConfigReader.ResultCallback {
    final DeviceRegistrationPresenter presenter;

    RegistrationResultListener(DeviceRegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetworkConfig config) {
        BarcodeUriChecker deepLinkParser = presenter.deepLinkParser;
        boolean flag = deepLinkParser.differsFrom(config);
        if(flag) {
            presenter.view.showNetworkChanged();
        } else {
            presenter.openWizard();
        }
    }

    /**
     * Any parse error shows the configuration error.
     */
    @Override
    public void onError(int errorCode) {
        presenter.view.showConfigurationError();
    }
}
