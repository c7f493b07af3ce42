/*
 * Action0 that calls loadSigners on the presenter; loadHeader runs it when the header stream
 * completes.
 */
package app.core;

import app.core.Action0;

class SignerListLoader implements Action0 {
    final SignerPresenterImpl presenter;

    SignerListLoader(SignerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.loadSigners();
    }
}
