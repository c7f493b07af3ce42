/*
 * Subscriber for connection events. It logs each event with its fixed event type and the current
 * connected flag, then passes the event to the CoPilot's event processing. Completion and errors
 * are ignored.
 */
package app.core;

import com.alk.sdk.AlkMsg;

import kam.android.rio.copilot.CoPilot;

public class ConnectionStatusSubscriber extends Subscriber {
    final CoPilot pilot;
    final AlkMsg.ConnEventType eventType;

    public ConnectionStatusSubscriber(CoPilot pilot, AlkMsg.ConnEventType eventType) {
        this.pilot = pilot;
        this.eventType = eventType;
    }

    @Override
    public void onNext(Object o) {
        // Each emitted item must be an Event2, or the cast throws.
        onStatusEvent((Event2) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    public void onStatusEvent(Event2 event) {
        pilot.log.info("connection status: {}, connected: {}", eventType, AlkMsg.Msg_IsConnected());
        pilot.processEvent(event);
    }
}
