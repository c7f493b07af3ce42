/*
 * Handles a command bar click by asking the signature fragment to update its rotation; the clicked
 * item itself is not read.
 */
package app.core;

class CommandClickHandler implements CommandBarView.CommandListener {

    final SignatureFragment2 fragment;

    CommandClickHandler(SignatureFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommand(CommandBarItem commandBarItem) {
        SignatureFragment2 signatureFragment = fragment;
        signatureFragment.updateRotation();
    }
}
