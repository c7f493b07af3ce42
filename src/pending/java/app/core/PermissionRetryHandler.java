package app.core;

import app.core.aWz;

/**
 * Runs when the permission request finishes.
 */
public class PermissionRetryHandler implements aWz {
    final DeviceRegistrationPresenter presenter;

    PermissionRetryHandler(DeviceRegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d() {
        // Uses the same key requestPermissionAndRegister caches under.
        CachedRequest<PermissionResultSet> rq = new CachedRequest<PermissionResultSet>("registration_permission");
        rq.evict();
    }
}
