/*
 * Receives signature events from the current input panel on behalf of SignatureFragment2. A change
 * posts TaskReady and hides the rotate button; clearing shows the hint and brings the button back
 * when rotation is allowed.
 */
package app.core;

import de.greenrobot.event.EventBus;


class PanelCallback implements SignatureListener {

    final SignatureFragment2 host;

    PanelCallback(SignatureFragment2 host) {
        this.host = host;
    }

    @Override
    public void onSignatureChanged() {
        EventBus.getDefault().post(new TaskReady());
        if (host.isRotatable())
            host.hideRotateButton();
    }

    @Override
    public void onSignatureCleared() {
        host.showHint();
        if (host.isRotatable())
            host.showRotateButton();
    }
}
