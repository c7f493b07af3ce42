/*
 * Sends one payload as a binary websocket message, split into fragments of at most 1024 bytes. The
 * first frame uses opcode 2 (binary) and later frames use opcode 0 (continuation). fin marks the
 * frame that reaches the payload's length. Failures are logged rather than rethrown, and the
 * payload is closed in every case.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrameSender {

    private static final Logger log = LoggerFactory.getLogger(FrameSender.class.getName());
    /**
     * Static, so sends from every FrameSender instance are serialized and the fragments of two
     * messages never interleave.
     */
    private static final Object sendLock = new Object();

    public void send(WebSocketClient webSocket, PayloadSource message) {
        if (message == null) {
            log.warn("Invalid argument <message>, send ignored.");
            return;
        }

        synchronized (sendLock) {
            int frameCount = 0;
            try {
                boolean first = true;
                int offset = 0;

                final int FRAGMENT_SIZE = 1024;

                long messageLength = message.getLength();
                log.info("Start sending message {}.", message);
                // Split and send the payload in fragments.
                while (true) {
                    // Takes the smaller of 1024 and the bytes still remaining; e.g. 2500 bytes go
                    // out as 1024, 1024 and 452, and the next pass computes 0 and stops. An empty
                    // payload sends no frame at all.
                    int fragmentSize = (int)Math.min(FRAGMENT_SIZE, messageLength - offset);
                    if (fragmentSize == 0) {
                        break;
                    }
                    byte[] payload = new byte[fragmentSize];
                    // offset advances by the count read reports, and that count decides when fin
                    // is set.
                    offset += message.read(payload, 0, payload.length);

                    // If the payload is the last fragment.
                    boolean fin = offset == messageLength;
                    frameCount++;

                    // Only the first frame is sent with opcode 2; every later frame continues that
                    // message.
                    if (first) {
                        first = false;
                        WebSocketFrame frame = new WebSocketFrame();
                        frame.fin = true;
                        frame.opcode = 2;
                        frame.payload = payload.length == 0 ? null : payload;
                        frame.fin = fin;
                        webSocket.sendFrame(frame);
                    } else {
                        WebSocketFrame frame = new WebSocketFrame();
                        frame.opcode = 0;
                        frame.payload = payload.length == 0 ? null : payload;
                        frame.fin = fin;
                        webSocket.sendFrame(frame);
                    }
                }
                log.info("Message {} sent successfully with {} frames.", message, frameCount);
            } catch (Exception ex) {
                // Failed to send a binary message.
                log.error("Sending websocket frame failed.", ex);
            } finally {
                // Closed in finally, so the payload is released whether sending completed or
                // threw.
                message.close();
            }
        }
    }
}
