/*
 * Runs after the release Single ends, on success or error, and removes the pending release request
 * from the registry so that reload runs again.
 */
package app.core;

class ReleaseCompleteCallback implements Action0 {

    final ReleaseLoadingPresenterImpl presenter;

    ReleaseCompleteCallback(final ReleaseLoadingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        RequestRegistry.Instance
                .unregister("RELEASE_LOADING_LIST");
    }
}
