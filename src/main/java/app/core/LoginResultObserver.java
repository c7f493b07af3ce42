/*
 * Collects the login info loaded by subscribeLoginData, keeping only the last value. On
 * completion, it starts the login with the current field texts when that info is unverified and
 * training is off. A load error is rethrown as ErrorCodeException with code 2000.
 */
package app.core;

class LoginResultObserver
        extends Subscriber<SessionInfo2> {
    private SessionInfo2 info;
    final LoginPresenterImpl presenter;

    LoginResultObserver(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        if (!info.isVerified() && !presenter.training) {
            presenter.showCredentials(presenter.view.getMessage(), presenter.view.getDetail());
        }
    }

    @Override
    public void onError(final Throwable e) {
        throw new ErrorCodeException(2000, e);
    }

    @Override
    public void onNext(final SessionInfo2 arg) {
        info = arg;
    }
}
