/*
 * Func1 that turns each distinct TextValue from the signer source into a Signer through toSigner.
 */
package app.core;

import app.core.Func1;

class SignerMapper implements Func1<TextValue, Signer> {
    final SignerPresenterImpl presenter;

    SignerMapper(SignerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Signer call(TextValue value) {
        return presenter.toSigner(value);
    }
}
