package app.core;

/**
 * Runs once communication has stopped after a failed login and passes the captured error code to
 * the presenter, which resets to idle and shows the failure dialog.
 */
class ShowLoginFailureAction
        implements Action1<Void> {
    final AuthCallback2 callback;
    final int code;

    ShowLoginFailureAction(AuthCallback2 callback, int errorCode) {
        this.callback = callback;
        code = errorCode;
    }

    public void call(final Void arg) {
        callback.presenter.showLoginFailure(code);
    }
}
