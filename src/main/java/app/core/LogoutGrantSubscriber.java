package app.core;

/**
 * Tells LogoutGrantPresenter that the grant went through.
 */
class LogoutGrantSubscriber implements Action1<Void> {

    final LogoutGrantPresenter presenter;

    LogoutGrantSubscriber(LogoutGrantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void result) {
        presenter.onLogoutGranted();
    }
}
