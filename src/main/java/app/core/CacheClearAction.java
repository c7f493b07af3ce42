/*
 * Evicts the cached permission-check task once the check terminates, so a later onPause no longer
 * resumes it.
 */
package app.core;

class CacheClearAction
        implements Action0 {
    final LoginPresenterImpl presenter;

    CacheClearAction(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        new CachedRequest<Void>("CACHE_KEY_CHECK_PERMISSIONS").evict();
    }
}
