/*
 * Relays the pad's change and clear events to the fragment's signatureListener. The listener is
 * read on each event, and nothing is sent while it is null.
 */
package app.core;

class SignatureForwarder implements SignatureListener {

    final SignatureDisplayFragment fragment;

    SignatureForwarder(SignatureDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSignatureChanged() {
        if (fragment.signatureListener != null) {
            fragment.signatureListener.onSignatureChanged();
        }
    }

    @Override
    public void onSignatureCleared() {
        if (fragment.signatureListener != null) {
            fragment.signatureListener.onSignatureCleared();
        }
    }
}
