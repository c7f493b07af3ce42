package app.core;

import app.core.aWz;

class RetryAction implements aWz {
    final CameraLauncher.CameraPermissionRequester requester;
    final CachedRequest permissionRequest;

    RetryAction(CameraLauncher.CameraPermissionRequester requester, CachedRequest permissionRequest) {
        this.requester = requester;
        this.permissionRequest = permissionRequest;
    }

    /**
     * Evicts the cached permission request, so the next start or runPermissionCheck builds a new
     * one.
     */
    @Override
    public void d() {
        permissionRequest.evict();
    }
}
