package app.core;

import app.core.aWz;

class PermissionRequestTrigger implements aWz {
    final AppModePermissionPresenter presenter;

    PermissionRequestTrigger(AppModePermissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d() {
        // clean up the retained request
        new CachedRequest<>("appmode_permission_request").evict();
    }
}
