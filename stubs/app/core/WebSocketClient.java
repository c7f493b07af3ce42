package app.core;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketError;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketState;

/**
 * Stand-in for the web socket client that the app carried inlined: built by the push code from the
 * parts of its URI, with its own listener list and the members the push code uses. The protocol
 * work is handed on to nv-websocket-client, which opens its own socket to the same address, so
 * the socket the caller made is closed unused.
 */
public class WebSocketClient {

    public final Listeners listeners = new Listeners();
    public final Config config;

    private final WebSocketFactory factory;
    private final WebSocketSupport.SocketConnector connector;
    private final List<String[]> headers = new ArrayList<>();
    private final List<String> subprotocols = new ArrayList<>();
    private volatile WebSocket socket;

    public WebSocketClient(WebSocketFactory factory, boolean secure, String userInfo, String host,
                           String path, WebSocketSupport.SocketConnector connector) {
        this.factory = factory;
        this.connector = connector;
        this.config = new Config(URI.create((secure ? "wss" : "ws") + "://"
                + (userInfo != null ? userInfo + "@" : "") + host + path));
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void addSubprotocol(String protocol) {
        subprotocols.add(protocol);
    }

    void connect() throws WebSocketException {
        try {
            connector.socket.close();
            factory.setConnectionTimeout(connector.timeout);
            if (connector.sslFactory != null) {
                factory.setSSLSocketFactory(connector.sslFactory);
            }
            WebSocket ws = factory.createSocket(config.uri);
            for (String[] header : headers) {
                ws.addHeader(header[0], header[1]);
            }
            for (String protocol : subprotocols) {
                ws.addProtocol(protocol);
            }
            ws.addListener(new Forwarder());
            socket = ws;
            ws.connect();
        } catch (com.neovisionaries.ws.client.WebSocketException e) {
            throw WebSocketException.of(e);
        } catch (IOException e) {
            throw WebSocketException.of(new com.neovisionaries.ws.client.WebSocketException(
                    WebSocketError.SOCKET_CONNECT_ERROR, e.getMessage(), e));
        }
    }

    public void sendFrame(WebSocketFrame frame) {
        WebSocket ws = socket;
        if (ws != null) {
            ws.sendFrame(frame.toLibraryFrame());
        }
    }

    public boolean isState(WebSocketState state) {
        WebSocket ws = socket;
        return (ws != null ? ws.getState() : WebSocketState.CREATED) == state;
    }

    /**
     * A null reason closes without one.
     */
    public void close(int code, String reason) {
        WebSocket ws = socket;
        if (ws != null) {
            ws.disconnect(code, reason);
        }
    }

    public static class Config {
        public final URI uri;

        Config(URI uri) {
            this.uri = uri;
        }
    }

    /**
     * The listeners; a change sets syncNeeded so that the next dispatch copies the list again.
     */
    public static class Listeners {
        public final List<WebSocketListener> entries = new ArrayList<>();
        public boolean syncNeeded;
        private List<WebSocketListener> copy = new ArrayList<>();

        public void removeListener(WebSocketListener listener) {
            synchronized (entries) {
                entries.remove(listener);
                syncNeeded = true;
            }
        }

        List<WebSocketListener> snapshot() {
            synchronized (entries) {
                if (syncNeeded) {
                    copy = new ArrayList<>(entries);
                    syncNeeded = false;
                }
                return copy;
            }
        }
    }

    /** Hands the library's callbacks on to this client's listeners. */
    private class Forwarder extends WebSocketAdapter {
        private final WebSocketClient client = WebSocketClient.this;

        @Override
        public void onStateChanged(WebSocket ws, WebSocketState newState) {
            for (WebSocketListener l : listeners.snapshot()) l.onStateChanged(client, newState);
        }

        @Override
        public void onConnected(WebSocket ws, Map<String, List<String>> headers) {
            for (WebSocketListener l : listeners.snapshot()) l.onConnected(client, headers);
        }

        @Override
        public void onDisconnected(WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame serverCloseFrame,
                                   com.neovisionaries.ws.client.WebSocketFrame clientCloseFrame, boolean closedByServer) {
            for (WebSocketListener l : listeners.snapshot()) {
                l.onDisconnect(client, WebSocketFrame.of(serverCloseFrame), WebSocketFrame.of(clientCloseFrame),
                        closedByServer);
            }
        }

        @Override
        public void onPongFrame(WebSocket ws, com.neovisionaries.ws.client.WebSocketFrame frame) {
            for (WebSocketListener l : listeners.snapshot()) l.onPong(client, WebSocketFrame.of(frame));
        }

        @Override
        public void onTextMessage(WebSocket ws, String text) {
            for (WebSocketListener l : listeners.snapshot()) l.onTextMessage(client, text);
        }

        @Override
        public void onBinaryMessage(WebSocket ws, byte[] binary) {
            for (WebSocketListener l : listeners.snapshot()) l.onBinaryMessage(client, binary);
        }

        @Override
        public void onError(WebSocket ws, com.neovisionaries.ws.client.WebSocketException cause) {
            WebSocketException error = WebSocketException.of(cause);
            for (WebSocketListener l : listeners.snapshot()) l.onError(client, error);
        }

        @Override
        public void handleCallbackError(WebSocket ws, Throwable cause) {
            for (WebSocketListener l : listeners.snapshot()) l.onCallbackError(client, cause);
        }

        @Override
        public void onSendingHandshake(WebSocket ws, String requestLine, List<String[]> headers) {
            for (WebSocketListener l : listeners.snapshot()) l.onHandshakeHeaders(client, requestLine, headers);
        }
    }
}
