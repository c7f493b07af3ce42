package app.core;

/**
 * Stand-in for the client library's failed opening handshake, with the HTTP status the server
 * answered.
 */
public class HandshakeException extends WebSocketException {

    public final Response response;

    HandshakeException(com.neovisionaries.ws.client.OpeningHandshakeException cause) {
        super(cause);
        this.response = new Response(cause.getStatusLine().getStatusCode());
    }

    public static class Response {
        public final int statusCode;

        Response(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
