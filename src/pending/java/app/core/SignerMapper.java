package app.core;

import app.core.aWC;

/**
 * Adapter that lets the signer pipeline call the package-private toSigner on the presenter.
 */
class SignerMapper implements aWC<TextValue, Signer> {
    final SignerPresenterImpl presenter;

    SignerMapper(SignerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Signer c(TextValue value) {
        return presenter.toSigner(value);
    }
}
