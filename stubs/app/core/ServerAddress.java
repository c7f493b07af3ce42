package app.core;

/**
 * Stand-in for the client library's host and port pair that a socket connects to.
 */
public class ServerAddress {

    final String host;
    final int port;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
