/*
 * Action whose call evicts the CachedRequest keyed REQUEST_PERMISSIONS.
 */
package app.core;

class PermissionCallbackImpl implements Action0 {
    final BaseScanService scanner;

    PermissionCallbackImpl(BaseScanService service) {
        this.scanner = service;
    }

    @Override
    public void call() {
        new CachedRequest<>("REQUEST_PERMISSIONS").evict();
    }
}
