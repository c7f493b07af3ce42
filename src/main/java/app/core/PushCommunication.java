/*
 * Owns a single websocket push connection and its session. initialize creates and starts a
 * SessionManager2 and registers its registry. connect builds a WebSocketClient from the next CPUSH
 * URL and starts it on a ConnectThread. From then on, PushSocketListener callbacks create or clear
 * protocolDecoder and frameSender and report ConnectionInfo events to CommunicationManager. Every
 * write to webSocket, protocolDecoder, frameSender and session shown here happens under lock.
 * Messages go out only while both a client and a frameSender exist.
 */
package app.core;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushCommunication implements CommunicationControl, PushChannel {

    /**
     * Package-visible so PushSocketListener logs through communication.log.
     */
    static final Logger log = LoggerFactory.getLogger(PushCommunication.class.getName());

    private final WebSocketFactory executor;
    /**
     * Shared with PushSocketListener, which takes it while replacing or clearing the fields below.
     */
    final Object lock = new Object();

    /**
     * Both are created by PushSocketListener.onConnected and nulled when the connection fails or
     * the current client disconnects.
     */
    ProtocolDecoder protocolDecoder;
    FrameSender frameSender;
    private MessageListener messageListener;
    SessionManager2 session;
    TaskExecutors taskExecutors;

    /**
     * Non-null from a completed connect setup until disconnect or the listener's release; connect
     * does nothing while it is set.
     */
    WebSocketClient webSocket;

    public PushCommunication() {
        log.info("New PushCommunication.");
        executor = new WebSocketFactory();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        log.info("Finalize PushCommunication.");
    }

    /**
     * Must run before a connection opens, since onConnected restarts the session created here, and
     * before either queue getter is used.
     */
    public void initialize(TaskExecutors taskExecutors) {
        log.info("Initialize PushCommunication.");
        synchronized (lock) {
            this.taskExecutors = taskExecutors;
            session = new SessionManager2();
            session.start(this, taskExecutors);
            TelegramReceiver.INSTANCE.register(getOutboundQueue());
        }
    }

    /**
     * Stops and drops the session but leaves any client untouched; the queue getters need
     * initialize again afterwards.
     */
    public void shutdown() {
        log.info("Shutdown PushCommunication.");
        synchronized (lock) {
            session.stop();
            session = null;
        }
    }

    @Override
    public void connect(ConnectData data) {
        synchronized (lock) {
            if (webSocket == null) {
                UrlProvider deviceInfo = data.getDeviceInfo();
                MediumType medium = MediumType.fromCode(NetworkMonitor.INSTANCE.getNetworkState().getState());
                // Once the URL list for this medium is used up, its iterators are reset so the
                // next URL starts again from the beginning.
                if (!deviceInfo.hasNextUrl(UrlType.CPUSH, medium)) {
                    deviceInfo.resetIterators();
                }
                String clientId = data.getAccessToken();
                String url = String.format("%s?mobileIdentifier=%s", deviceInfo.nextUrl(UrlType.CPUSH, medium),
                        clientId);

                // The connect timeout in milliseconds comes from the selector's getTertiaryUrl
                // value.
                Duration timeout = deviceInfo.getSelector().getTertiaryUrl();
                String sessionId = data.getSessionToken();
                String sessionHeaderVal = Bootstrap.getMediumId();

                URI uri;
                try {
                    uri = URI.create(url);
                } catch (IllegalArgumentException ia) {
                    log.error("Url malformed!", ia);
                    // A malformed URL reports a connection error carrying malformed instead of a
                    // host and returns with webSocket still null.
                    ProtocolVersion errorId = new ProtocolVersion(0x0004, -14, 10000);
                    ConnectionInfo con = new ConnectionInfo(2, 5, errorId, sessionHeaderVal, "malformed");
                    CommunicationManager.INSTANCE.dispatchEvent(con);
                    return;
                }
                try {
                    WebSocketFactory executor = this.executor;
                    int connectTimeout = (int) timeout.iMillis;
                    // Scheme, host and timeout problems raise IllegalArgumentException, which the
                    // IOException handler below does not catch, so they propagate out of connect.
                    if (uri == null) {
                        throw new IllegalArgumentException("The given URI is null.");
                    }
                    if (connectTimeout < 0) {
                        throw new IllegalArgumentException("The given timeout value is negative.");
                    }
                    String scheme = uri.getScheme();
                    String userInfo = uri.getUserInfo();
                    String host = UriUtils.extractHost(uri);
                    int port = uri.getPort();
                    String rawPath = uri.getRawPath();
                    String rawQuery = uri.getRawQuery();
                    if (scheme == null || scheme.length() == 0) {
                        throw new IllegalArgumentException("The scheme part is empty.");
                    }
                    boolean secure;
                    // wss and https select TLS, ws and http plain sockets; any other scheme is
                    // rejected.
                    if ("wss".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        secure = true;
                    } else if ("ws".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) {
                        secure = false;
                    } else {
                        throw new IllegalArgumentException("Bad scheme: " + scheme);
                    }
                    if (host == null || host.length() == 0) {
                        throw new IllegalArgumentException("The host part is empty.");
                    }
                    // The request path always starts with a slash: an empty path becomes / and
                    // push becomes /push.
                    String path = rawPath != null && rawPath.length() != 0
                            ? rawPath.startsWith("/") ? rawPath : "/" + rawPath : "/";
                    int socketPort = port >= 0 ? port : secure ? 443 : 80;
                    SocketFactory factory;
                    if (secure) {
                        // TLS sockets come from Android's SSLCertificateSocketFactory, called with
                        // 0 as its handshake timeout argument.
                        factory = SSLCertificateSocketFactory.getDefault(0);
                    } else {
                        factory = SocketFactory.getDefault();
                    }
                    Socket socket = factory.createSocket();
                    ServerAddress address = new ServerAddress(host, socketPort);
                    // The SSL factory is passed only when the factory is an SSLSocketFactory, so
                    // plain connections get null there.
                    WebSocketSupport.SocketConnector connector = new WebSocketSupport.SocketConnector(socket, address,
                            connectTimeout, factory instanceof SSLSocketFactory ? (SSLSocketFactory) factory : null,
                            host, socketPort);
                    String hostHeader = port >= 0 ? host + ":" + port : host;
                    String pathAndQuery = rawQuery != null ? path + "?" + rawQuery : path;
                    webSocket = new WebSocketClient(executor, secure, userInfo, hostHeader, pathAndQuery, connector);
                } catch (IOException ie) {
                    log.error("Socket creation failed!", ie);
                    ProtocolVersion errorId = new ProtocolVersion(0x0004, -14, 10000);
                    ConnectionInfo con = new ConnectionInfo(2, 5, errorId, sessionHeaderVal, uri.getHost());
                    CommunicationManager.INSTANCE.dispatchEvent(con);
                    return;
                }
                // The session cookie is sent only for a non-empty session token; token abc gives
                // cadisSession="abc".
                if (!StringUtils.isEmpty(sessionId)) {
                    String cookiestring = String.format("%s=\"%s\"", "cadisSession", sessionId);
                    webSocket.addHeader("Cookie", cookiestring);
                }
                webSocket.addHeader("X-CADIS-CLIENT-ID", clientId);
                webSocket.addHeader("X-CADIS-MEDIUM", sessionHeaderVal);
                webSocket.addSubprotocol("cadis");
                PushSocketListener listener = new PushSocketListener(this, deviceInfo, medium, sessionHeaderVal);
                // The listener goes straight into the client's listener list under that list's own
                // monitor, with syncNeeded set.
                synchronized (webSocket.listeners.entries) {
                    webSocket.listeners.entries.add(listener);
                    webSocket.listeners.syncNeeded = true;
                }
                log.info("Connecting to {} with clientId {} over {}...", url, clientId, sessionHeaderVal);
                // ConnectThread performs the connection; its outcome arrives through
                // PushSocketListener callbacks, not as a return value of connect.
                new ConnectThread(webSocket).start();
            } else {
                log.warn("Ignore connect as client already instantiated.");
            }
        }
    }

    @Override
    public void disconnect() {
        synchronized (lock) {
            if (webSocket != null) {
                if (webSocket.isState(WebSocketState.OPEN)) {
                    log.info("Closing websocket...");
                    webSocket.close(1000, "no specific reason");
                } else {
                    log.info("Closing socket...");
                    webSocket.close(1000, null);
                }
                webSocket = null;
            } else {
                log.warn("Ignore disconnect before connect.");
            }
        }
    }

    /**
     * Close code 4102 carries an error id in its reason, mapped by ErrorIds.parseId plus 50000 (a
     * parsed 7 becomes 50007). Any other code, including -1 when no close frame arrived, is
     * reported as is.
     */
    static ConnectionInfo createCloseEvent(WebSocketClient webSocket, int code, String reason, String sessionId) {
        ProtocolVersion errorId;
        if (4102 == code) {
            int cadisCode = ErrorIds.parseId(reason) + 50000;
            errorId = new ProtocolVersion(0x0000, -12, cadisCode);
        } else {
            errorId = new ProtocolVersion(0x0000, -12, code);
        }
        return new ConnectionInfo(2, 5, errorId, sessionId, webSocket.config.uri.getHost());
    }

    /**
     * Handshake failures report the HTTP status of the response, e.g. 401; other exceptions report
     * their code minus one in a separate range.
     */
    static ConnectionInfo createErrorEvent(WebSocketClient webSocket, WebSocketException ex, String sessionId) {
        ProtocolVersion errorId;
        if (ex instanceof HandshakeException) {
            HandshakeException handshake = (HandshakeException)ex;
            int code = handshake.response.statusCode;
            errorId = new ProtocolVersion(0x0000, -13, code);
        } else {
            errorId = new ProtocolVersion(0x0004, -20, ex.code - 1);
        }
        return new ConnectionInfo(2, 5, errorId, sessionId, webSocket.config.uri.getHost());
    }

    @Override
    public boolean isConnected() {
        synchronized (lock) {
            if (webSocket != null) {
                return webSocket.isState(WebSocketState.OPEN);
            }
        }
        log.debug("Not connected as client is not instantiated.");
        return false;
    }

    @Override
    public void sendMessage(PayloadSource message) {
        synchronized (lock) {
            if (webSocket != null && frameSender != null) {
                frameSender.send(webSocket, message);
            } else {
                log.warn("Ignore send as client is not instantiated or not connected.");
            }
        }
    }

    /**
     * Called by PushSocketListener for each decoded binary message and forwards it to the listener
     * set through setMessageListener.
     */
    final void dispatchMessage(Message2 message) {
        messageListener.onMessage(message);
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    @Override
    public MessageWriter getInboundQueue() {
        return session.getSink();
    }

    @Override
    public HandlerRegistry getOutboundQueue() {
        return session.getRegistry();
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (webSocket != null) {
                // ping frame
                WebSocketFrame frame = new WebSocketFrame();
                frame.fin = true;
                frame.opcode = 9;
                webSocket.sendFrame(frame);
            } else {
                log.warn("Ignore ping as client is not instantiated.");
            }
        }
    }

}
