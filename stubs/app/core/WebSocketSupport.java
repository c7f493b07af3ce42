package app.core;

import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the client library's connection settings: the socket the caller made, where it
 * connects to and how long a connect may take.
 */
public class WebSocketSupport {

    public static class SocketConnector {
        final Socket socket;
        final ServerAddress address;
        final int timeout;
        final SSLSocketFactory sslFactory;
        final String host;
        final int port;

        public SocketConnector(Socket socket, ServerAddress address, int timeout,
                               SSLSocketFactory sslFactory, String host, int port) {
            this.socket = socket;
            this.address = address;
            this.timeout = timeout;
            this.sslFactory = sslFactory;
            this.host = host;
            this.port = port;
        }
    }
}
