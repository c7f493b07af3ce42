/*
 * Unsubscribe action for the permission request. It evicts the cached "registration_permission"
 * entry, the key under which requestPermissionAndRegister stores the request.
 */
package app.core;

import app.core.Action0;

public class PermissionRetryHandler implements Action0 {
    final DeviceRegistrationPresenter presenter;

    PermissionRetryHandler(DeviceRegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        CachedRequest<PermissionResultSet> rq = new CachedRequest<PermissionResultSet>("registration_permission");
        rq.evict();
    }
}
