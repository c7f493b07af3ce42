/*
 * Passes the outcome of a camera permission request to the presenter's host: the emitted integer
 * on success, and 1 on any error.
 */
package app.core;

class PresenterObserver extends SingleSubscriber<Integer> {
    final CameraLauncher.CameraPermissionRequester presenter;

    PresenterObserver(CameraLauncher.CameraPermissionRequester presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Integer integer) {
        presenter.host.onResult(integer);
    }

    @Override
    public void onError(Throwable e) {
        presenter.host.onResult(1);
    }
}
