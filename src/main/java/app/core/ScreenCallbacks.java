/*
 * Passes signature change and clear events from the drawing view to the fragment's presenter, cast
 * to SignaturePresenter.
 */
package app.core;

class ScreenCallbacks implements SignatureListener {
    final SignatureFragment host;

    ScreenCallbacks(SignatureFragment fragment) {
        host = fragment;
    }

    @Override
    public void onSignatureChanged() {
        ((SignaturePresenter) host.presenter).onRefresh();
    }

    @Override
    public void onSignatureCleared() {
        ((SignaturePresenter) host.presenter).onSignatureCleared();
    }
}
