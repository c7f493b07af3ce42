package app.core;

/**
 * Runs once communication has stopped after a follow-up step was cancelled. It clears the busy
 * state, starts a new login screen and closes this one.
 */
class LoginFinishAction implements Action1<Void> {
    final LoginPresenterImpl presenter;

    LoginFinishAction(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(final Void arg) {
        presenter.view.setBusy(false);
        presenter.view.showRetry();
        presenter.view.finish();
    }
}
