/*
 * Passes only a signature panel whose title resource id equals the id given at construction.
 */
package app.core;

class SignatureIdFilter implements Func1<SignaturePanel, Boolean> {

    final SignatureFragment2 fragment;

    final int signatureId;

    SignatureIdFilter(SignatureFragment2 fragment, int signatureId) {
        this.fragment = fragment;
        this.signatureId = signatureId;
    }

    @Override
    public Boolean call(SignaturePanel signaturePanel) {
        return signaturePanel.getTitleResId() == signatureId;
    }
}
