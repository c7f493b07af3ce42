/*
 * Timer task that, when it fires, feeds a CONNECTING_TIMEOUT event to the CoPilot that owns the
 * given connecting state.
 */
package app.core;

import java.util.TimerTask;

import kam.android.rio.copilot.CoPilot;

public class ConnectingTimeoutTask extends TimerTask {
    final CoPilot.ConnectingState owner;

    public ConnectingTimeoutTask(CoPilot.ConnectingState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((CoPilot) CoPilot.ConnectingState.ownerOf(owner)).processEvent(new Event2("CONNECTING_TIMEOUT"));
    }

}
