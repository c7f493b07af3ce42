/*
 * Finishes the phone-state permission step. It derives the client id from the outcome, commits it
 * to the session, and starts pairing with the network config passed in.
 */
package app.core;

import app.core.SingleSubscriber;

class PermissionResultCallback2 extends SingleSubscriber {
    final DeviceRegistrationPresenter presenter;
    final NetworkConfig clientInfo;

    PermissionResultCallback2(DeviceRegistrationPresenter presenter, NetworkConfig clientInfo) {
        super();
        this.presenter = presenter;
        this.clientInfo = clientInfo;
    }

    @Override
    public void onSuccess(Object result) {
        onPermissionResult((PermissionResultSet) result);
    }

    /**
     * Unsubscribes before handling the result. An empty result set is treated as granted: it is
     * logged that way and passed as true to generateDeviceId.
     */
    public void onPermissionResult(PermissionResultSet result) {
        unsubscribe();
        boolean granted = result.isEmpty();
        presenter.logger.debug("Permission for device serial {}.", granted ? "granted" : "not granted");
        String clientId = DeviceSerialProvider.generateDeviceId(granted);
        SessionManager.Instance.getSession().setExternalId(clientId);
        SessionManager.Instance.commit();
        presenter.registerDevice(clientInfo, clientId);
    }

    /**
     * An error ends the step with error code 2000; no client id is set and pairing does not start.
     */
    @Override
    public void onError(Throwable error) {
        unsubscribe();
        presenter.logger.error("Permission request failed.", error);
        presenter.view.showError(2000);
    }
}
