package app.core;

/**
 * Applies each login info loaded by runLoginFlow. It copies isVerified into credentialsRequired,
 * fills the view, refreshes the login controls for the bootstrap state, then reloads the info for
 * the automatic login check.
 */
class LoginInfoHandler implements Action1<SessionInfo2> {
    final LoginPresenterImpl presenter;

    LoginInfoHandler(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(final SessionInfo2 arg) {
        handle(arg);
    }

    public void handle(final SessionInfo2 info) {
        presenter.credentialsRequired = info.isVerified();
        presenter.view.showLoginRequest(info);
        presenter.updateCredentialFields(presenter.view.getMessage(), presenter.view.getDetail(), Bootstrap.isReady(), presenter.training);
        presenter.subscribeLoginData();
    }
}
