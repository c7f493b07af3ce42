package app.core;

/**
 * Stand-in for the client library's web socket error: code is the library's error number, counted
 * from 1.
 */
public class WebSocketException extends Exception {

    public final int code;

    WebSocketException(com.neovisionaries.ws.client.WebSocketException cause) {
        super(cause.getMessage(), cause);
        this.code = cause.getError().ordinal() + 1;
    }

    static WebSocketException of(com.neovisionaries.ws.client.WebSocketException cause) {
        if (cause instanceof com.neovisionaries.ws.client.OpeningHandshakeException) {
            return new HandshakeException((com.neovisionaries.ws.client.OpeningHandshakeException) cause);
        }
        return new WebSocketException(cause);
    }
}
