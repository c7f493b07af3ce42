/*
 * Forwards drawing-view change and clear events to the fragment's current callback. The callback
 * is read at event time, so one set later still receives them. Events are dropped while it is
 * null.
 */
package app.core;

class SignaturePanelListener implements SignatureListener {
  final SignatureOnDisplayFragment fragment;

  SignaturePanelListener(SignatureOnDisplayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSignatureChanged() {
    if (fragment.callback != null) fragment.callback.onSignatureChanged();
  }

  @Override
  public void onSignatureCleared() {
    if (fragment.callback != null) fragment.callback.onSignatureCleared();
  }
}
