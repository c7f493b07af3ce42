/*
 * Lets a Void result be chained into the login presenter's connection wait; call only casts and
 * delegates to execute.
 */
package app.core;

import app.core.Observable;

/**
 * Ignores its input: each call maps to presenter.waitForConnection().
 */
class LoginExpiredMapper implements Func1 {
    final LoginPresenterImpl presenter;

    LoginExpiredMapper(LoginPresenterImpl loginExpiredPresenter) {
        super();
        presenter = loginExpiredPresenter;
    }

    public Observable<Void> execute(Void voidR) {
        return presenter.waitForConnection();
    }

    @Override
    public Object call(Object obj) {
        // Only null can be cast to Void, so any other argument throws ClassCastException.
        return execute((Void) obj);
    }
}
