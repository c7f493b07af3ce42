/*
 * Handles the outcome of the phone-state permission request started by AppModePermissionPresenter.
 * It always clears the busy state. On success it stores a new device id and starts the app in
 * login mode; on error it only logs.
 */
package app.core;

import app.core.SingleSubscriber;

class PermissionRequestCallback extends SingleSubscriber {
    final AppModePermissionPresenter presenter;

    PermissionRequestCallback(AppModePermissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object permissionResult) {
        this.onPermissionResult((PermissionResultSet) permissionResult);
    }

    public void onPermissionResult(PermissionResultSet permissionResult) {
        presenter.view.setBusy(false);

        // An empty result set counts as granted, so generateDeviceId(true) tries the device serial
        // before falling back to a random id.
        boolean result = permissionResult.isEmpty();
        presenter.logger.debug("Permission for device serial {}.", result ? "granted" : "not granted");
        SettingsStore config = presenter.config;
        String clientId = DeviceSerialProvider.generateDeviceId(result);
        config.storeValue(clientId);
        presenter.view.startApp(false);
    }

    @Override
    public void onError(Throwable error) {
        presenter.view.setBusy(false);

        presenter.logger.error("Failed to request permission.", error);
    }
}
