package app.core;

/**
 * Stand-in for the web socket frame of the client library that the app carried inlined: the
 * fields the push code sets, and the close code and reason of a close frame. nv-websocket-client
 * (com.neovisionaries.ws.client) sends and receives the frames.
 */
public class WebSocketFrame {

    public boolean fin;
    public int opcode;
    public byte[] payload;
    private int code = -1;
    private String reason;

    static WebSocketFrame of(com.neovisionaries.ws.client.WebSocketFrame frame) {
        if (frame == null) {
            return null;
        }
        WebSocketFrame result = new WebSocketFrame();
        result.fin = frame.getFin();
        result.opcode = frame.getOpcode();
        result.payload = frame.getPayload();
        if (frame.isCloseFrame()) {
            result.code = frame.getCloseCode();
            result.reason = frame.getCloseReason();
        }
        return result;
    }

    com.neovisionaries.ws.client.WebSocketFrame toLibraryFrame() {
        return new com.neovisionaries.ws.client.WebSocketFrame()
                .setFin(fin).setOpcode(opcode).setPayload(payload);
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
