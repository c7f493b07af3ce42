/*
 * Receives the callbacks of one client created by PushCommunication.connect. A successful
 * connection gets a fresh decoder and frame sender, restarts the session, records the medium and
 * announces the connection. A failure or disconnect detaches the listener, clears the shared
 * connection fields and reports an error or close event. Binary messages are decoded and handed to
 * the PushCommunication listener, and every specific error callback goes through onError.
 */
package app.core;

import java.util.List;
import java.util.Map;

import com.neovisionaries.ws.client.WebSocketState;

public class PushSocketListener extends WebSocketListener{
    final PushCommunication communication;
    /**
     * The provider connect drew the URL from; on success the medium in params is saved as last
     * successful.
     */
    final UrlProvider config;
    final MediumType params;
    /**
     * Holds the value sent as X-CADIS-MEDIUM, not the session token, and it is put into every
     * ConnectionInfo this listener reports.
     */
    final String sessionId;

    PushSocketListener(PushCommunication commos, UrlProvider config, MediumType params, String sessionId) {
        super();
        this.communication = commos;
        this.config = config;
        this.params = params;
        this.sessionId = sessionId;
    }

    @Override
    public void onStateChanged(WebSocketClient webSocket, WebSocketState newState) {
        communication.log.debug("State changed to {}.", newState.toString());
    }

    @Override
    public void onConnected(WebSocketClient webSocket, Map<String, List<String>> headers) {
        communication.log.info("Connected to server.");
        // Replaced under lock so sendMessage and onBinaryMessage use a decoder and sender
        // belonging to this connection.
        synchronized (communication.lock) {
            communication.protocolDecoder = new ProtocolDecoder();
            communication.frameSender = new FrameSender();
            // and the outbound store starts over (SessionManager2.start): its ids from 1, the
            // stored telegrams sent again
            communication.session.start(communication, communication.taskExecutors);
        }
        config.saveLastSuccessful(params);
        // Announces the open connection with an empty ProtocolVersion and the server host.
        CommunicationManager.INSTANCE.dispatchEvent(new ConnectionInfo(2, 2,
                 new ProtocolVersion(), sessionId, webSocket.config.uri.getHost()));
    }

    @Override
    public void onConnectFailed(WebSocketClient webSocket, WebSocketException cause) {
        communication.log.error("Connect failed! ", cause);
        // Detaches before clearing the shared state, which happens here without checking that this
        // client is still the current one.
        webSocket.listeners.removeListener(this);
        synchronized (communication.lock) {
            communication.protocolDecoder = null;
            communication.frameSender = null;
            communication.webSocket = null;
        }
        CommunicationManager.INSTANCE.dispatchEvent(PushCommunication.createErrorEvent(webSocket, cause, sessionId));
    }

    @Override
    public void onDisconnect(WebSocketClient webSocket, WebSocketFrame serverCloseFrame,
                             WebSocketFrame clientCloseFrame, boolean closedByServer) {
        // -1 and unspecified remain when the closing side's frame is null, as on a socket error; a
        // close event is dispatched in every case.
        int code = -1;
        String reason = "unspecified";

        if (closedByServer) {
            if (serverCloseFrame == null) {
                communication.log.info("Disconnected due to socket error");
            } else {
                code = serverCloseFrame.getCode();
                reason = serverCloseFrame.getReason();

                communication.log.info("Disconnected initiated by server! Code: {} Reason: {}", code, reason);
            }
        } else {
            if (clientCloseFrame == null) {
                communication.log.info("Disconnected due to socket error");
            } else {
                code = clientCloseFrame.getCode();
                reason = clientCloseFrame.getReason();

                communication.log.info("Disconnected initiated by client! Code: {} Reason: {}", code, reason);
            }
        }

        communication.log.debug("Release client after disconnected.");
        // Same release as onConnectFailed, but the shared state is cleared only while this client is
        // still the current one. The close event uses the frame of whichever side ended
        // the connection.
        webSocket.listeners.removeListener(this);
        synchronized (communication.lock) {
            if (communication.webSocket == webSocket) {
                communication.protocolDecoder = null;
                communication.frameSender = null;
                communication.webSocket = null;
            }
        }
        CommunicationManager.INSTANCE.dispatchEvent(PushCommunication.createCloseEvent(webSocket, code, reason, sessionId));
    }

    @Override
    public void onPong(WebSocketClient webSocket, WebSocketFrame frame) {
        communication.log.trace("Pong received.");
    }

    @Override
    public void onTextMessage(WebSocketClient webSocket, String text) {
        // Text messages are only logged and never dispatched.
        communication.log.debug("Got string message! {}", text);
    }

    @Override
    public void onBinaryMessage(WebSocketClient webSocket, byte[] binary) {
        communication.log.trace("Got binary message! {}", StringUtils.toHex(binary));
        try {
            // Uses the decoder set in onConnected and passes the result to the listener registered
            // on PushCommunication.
            Message2 message = communication.protocolDecoder.decode(binary);
            communication.dispatchMessage(message);
        } catch (ProtocolDecodeException re) {
            communication.log.error("Error reading message (cadisprotocol).", re);
            // A decoding exception closes the connection with 1002, the protocol error status.
            webSocket.close(1002, "cadis protocol error");
        }
    }

    /**
     * These frame, frames, bytes, binary and close error callbacks are all handled exactly like
     * onError, each producing one error event.
     */
    @Override
    public void onFrameError(WebSocketClient webSocket, WebSocketException cause, WebSocketFrame frame) {
        onError(webSocket, cause);
    }

    @Override
    public void onFramesError(WebSocketClient webSocket, WebSocketException cause,
                              List<WebSocketFrame> frames) {
        onError(webSocket, cause);
    }

    @Override
    public void onBytesError(WebSocketClient webSocket, WebSocketException cause, byte[] data) {
        onError(webSocket, cause);
    }

    @Override
    public void onBinaryError(WebSocketClient webSocket, WebSocketException cause, byte[] binary) {
        onError(webSocket, cause);
    }

    @Override
    public void onCloseError(WebSocketClient webSocket, WebSocketException cause,
                             WebSocketFrame frame) {
        onError(webSocket, cause);
    }

    @Override
    public void onError(WebSocketClient webSocket, WebSocketException cause) {
        communication.log.error("Error from websocket client received! ", cause);
        CommunicationManager.INSTANCE.dispatchEvent(PushCommunication.createErrorEvent(webSocket, cause, sessionId));
    }

    @Override
    public void onCallbackError(WebSocketClient webSocket, Throwable cause) {
        // Exceptions thrown inside listener callbacks are only logged.
        communication.log.error("Callback error from websocket client received! ", cause);

    }

    @Override
    public void onHandshakeHeaders(WebSocketClient webSocket, String status,
                                   List<String[]> headers) {
        communication.log.debug("Handshake headers");
        // Logs the first two entries of each header array.
        for (String[] header : headers) {
            communication.log.debug("\t{} : {}", header[0], header[1]);
        }
    }
}
