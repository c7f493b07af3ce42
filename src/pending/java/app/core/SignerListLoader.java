package app.core;

import app.core.aWz;

/**
 * Bridges the header chain to the presenter's package-private loadSigners.
 */
class SignerListLoader implements aWz {
    final SignerPresenterImpl presenter;

    SignerListLoader(SignerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d() {
        presenter.loadSigners();
    }
}
