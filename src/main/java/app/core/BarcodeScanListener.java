/*
 * Receives the parsed result of a scanned barcode for DeviceRegistrationPresenter and plays that
 * scan's feedback once the result is handled.
 */
package app.core;

class BarcodeScanListener implements BarcodeConfigReader.ResultCallback {
    final DeviceRegistrationPresenter presenter;
    final ScanEvent scanEvent;

    BarcodeScanListener(DeviceRegistrationPresenter presenter, ScanEvent scanEvent) {
        this.presenter = presenter;
        this.scanEvent = scanEvent;
    }

    /**
     * Stores the config's URLs and token, starts the permission request and pairing, and only then
     * plays the scan feedback.
     */
    @Override
    public void onSuccess(NetworkConfig config) {
        String token = config.getToken();
        presenter.registrationStore.storeEntries(config.getNetworkUrls(), token);
        presenter.requestPermissionAndRegister(config);
        scanEvent.playFeedback();
    }

    /**
     * In the expired state (2), only the configuration error is shown and no feedback plays.
     * Otherwise the barcode error is shown, the feedback plays muted and the state returns to 1.
     */
    @Override
    public void onError(int errorCode) {
        boolean expired = presenter.isExpiredState();
        if(expired) {
            presenter.view.showConfigurationError();
        } else {
            presenter.view.showBarcodeError();
            scanEvent.setSoundEnabled(false);
            scanEvent.playFeedback();
            presenter.setState(1);
        }
    }
}
