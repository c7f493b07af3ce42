/*
 * After-terminate action for CameraPermissionRequester.start; it evicts the cached permission
 * request, so retry then finds nothing to resubscribe.
 */
package app.core;

import app.core.Action0;

class RetryAction implements Action0 {
    final CameraLauncher.CameraPermissionRequester requester;
    final CachedRequest permissionRequest;

    RetryAction(CameraLauncher.CameraPermissionRequester requester, CachedRequest permissionRequest) {
        this.requester = requester;
        this.permissionRequest = permissionRequest;
    }

    @Override
    public void call() {
        permissionRequest.evict();
    }
}
