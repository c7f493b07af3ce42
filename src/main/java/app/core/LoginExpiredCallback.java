/*
 * On success it unsubscribes and sets both the presenter's step and the view's state to 3. On
 * error it unsubscribes and rethrows the cause inside ErrorCodeException with code 2000.
 */
package app.core;

import app.core.SingleSubscriber;

class LoginExpiredCallback extends SingleSubscriber {
    final LoginPresenterImpl presenter;

    LoginExpiredCallback(LoginPresenterImpl loginExpiredPresenter) {
        super();
        presenter = loginExpiredPresenter;
    }

    @Override
    public void onSuccess(Object obj) {
        onCompleted((Void) obj);
    }

    public void onCompleted(Void voidR) {
        unsubscribe();
        presenter.step = 3;
        presenter.view.setState(3);
    }

    @Override
    public void onError(Throwable th) {
        unsubscribe();
        throw new ErrorCodeException(2000, th);
    }
}
