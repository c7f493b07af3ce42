/*
 * Runs once communication has stopped after a back press: it starts a new login screen through the
 * navigator and finishes this one.
 */
package app.core;

class FinishAction implements Action1<Void> {
    final LoginPresenterImpl presenter;

    FinishAction(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(final Void arg) {
        presenter.view.showRetry();
        presenter.view.finish();
    }
}
