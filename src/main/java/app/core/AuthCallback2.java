/*
 * Handles the outcome of the login request registered under "LOGIN_AUTH". Completion and error
 * both remove that registry entry first, so tryRestoreAuth cannot reattach to a finished request.
 * Success moves to the permission check. Failure stops communication and then reports an error
 * code.
 */
package app.core;

class AuthCallback2 extends Subscriber<Void> {
    final LoginPresenterImpl presenter;

    AuthCallback2(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(final Void arg) {
    }

    @Override
    public void onCompleted() {
        RequestRegistry.Instance.unregister("LOGIN_AUTH");
        // Step 2 marks the permission check. onPause restarts the login flow only for steps 0 and
        // 1, so the flow does not run again here.
        presenter.step = 2;
        // The check task is stored under the cache key so that onPause can restore and resume it;
        // CacheClearAction evicts it once it terminates.
        final Single<Void> wa = new CachedRequest<Void>("CACHE_KEY_CHECK_PERMISSIONS").store(new CleanupTaskFactory().createCleanupTask());
        presenter.checkPermissions(wa);
    }

    @Override
    public void onError(final Throwable e) {
        presenter.logger.info("Authentication failed with exception.", e);
        RequestRegistry.Instance.unregister("LOGIN_AUTH");
        // Errors other than ErrorCodeException report code 2000. The dialog appears only after
        // communication has stopped.
        final int errorCode = e instanceof ErrorCodeException ? ((ErrorCodeException) e).getErrorCode() : 2000;
        presenter.disconnect(new ShowLoginFailureAction(this, errorCode));
    }
}
