/*
 * After-terminate action for the permission request: it evicts the cached request under the same
 * key AppModePermissionPresenter stores it with, so onPause stops resuming it.
 */
package app.core;

import app.core.Action0;

class PermissionRequestTrigger implements Action0 {
    final AppModePermissionPresenter presenter;

    PermissionRequestTrigger(AppModePermissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        // clean up the retained request
        new CachedRequest<>("appmode_permission_request").evict();
    }
}
