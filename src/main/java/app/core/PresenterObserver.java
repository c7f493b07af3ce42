package app.core;

class PresenterObserver extends SingleSubscriber<Integer> {
    final CameraLauncher.CameraPermissionRequester presenter;

    PresenterObserver(CameraLauncher.CameraPermissionRequester presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void a(Integer integer) {
        presenter.host.onResult(integer);
    }

    @Override
    public void e(Throwable e) {
        presenter.host.onResult(1);
    }
}
