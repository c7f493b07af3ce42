package app.core;

import java.util.List;
import java.util.Map;

import com.neovisionaries.ws.client.WebSocketState;

/**
 * Stand-in for the client library's listener: every callback does nothing unless overridden. The
 * library reports each error through onError; the narrower error callbacks are there for
 * listeners that override them.
 */
public abstract class WebSocketListener {

    public void onStateChanged(WebSocketClient webSocket, WebSocketState newState) {
    }

    public void onConnected(WebSocketClient webSocket, Map<String, List<String>> headers) {
    }

    public void onConnectFailed(WebSocketClient webSocket, WebSocketException cause) {
    }

    public void onDisconnect(WebSocketClient webSocket, WebSocketFrame serverCloseFrame,
                             WebSocketFrame clientCloseFrame, boolean closedByServer) {
    }

    public void onPong(WebSocketClient webSocket, WebSocketFrame frame) {
    }

    public void onTextMessage(WebSocketClient webSocket, String text) {
    }

    public void onBinaryMessage(WebSocketClient webSocket, byte[] binary) {
    }

    public void onFrameError(WebSocketClient webSocket, WebSocketException cause, WebSocketFrame frame) {
    }

    public void onFramesError(WebSocketClient webSocket, WebSocketException cause, List<WebSocketFrame> frames) {
    }

    public void onBytesError(WebSocketClient webSocket, WebSocketException cause, byte[] data) {
    }

    public void onBinaryError(WebSocketClient webSocket, WebSocketException cause, byte[] binary) {
    }

    public void onCloseError(WebSocketClient webSocket, WebSocketException cause, WebSocketFrame frame) {
    }

    public void onError(WebSocketClient webSocket, WebSocketException cause) {
    }

    public void onCallbackError(WebSocketClient webSocket, Throwable cause) {
    }

    public void onHandshakeHeaders(WebSocketClient webSocket, String status, List<String[]> headers) {
    }
}
