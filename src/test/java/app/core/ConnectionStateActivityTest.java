package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The connection state screen as the settings' connection-state entry opens it: without a
 * connection it shows DISCONNECTED, and the state the push socket reports when it connects (on the
 * socket's thread) comes up with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionStateActivityTest {

    @Test
    public void theReportedConnectionComesUp() throws InterruptedException {
        ActivityController<ConnectionStateActivity> controller = Robolectric.buildActivity(ConnectionStateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConnectionStateActivity.class)).setup();
        TextView state = (TextView) controller.get().findViewById(R.id.connection_state_txtState);
        TextView server = (TextView) controller.get().findViewById(R.id.connection_state_txtServer);
        assertEquals("DISCONNECTED", state.getText().toString());

        Thread socket = new Thread(() -> CommunicationManager.INSTANCE.dispatchEvent(
                new ConnectionInfo(2, 2, new ProtocolVersion(), "session-1", "push.example")));
        socket.start();
        socket.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("CONNECTED", state.getText().toString());
        assertEquals("push.example", server.getText().toString());
        controller.pause().stop().destroy();
    }
}
