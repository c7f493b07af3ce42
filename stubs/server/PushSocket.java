package server;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * Part of the stand-in for the dispatch server (see CadisServer): one device's push connection.
 * Each telegram from the app is kept in the ServerState and acknowledged; a request telegram gets
 * its answer telegram, sent the same way.
 */
class PushSocket extends NanoWSD.WebSocket {

    private static final AtomicInteger ids = new AtomicInteger();

    private final CadisServer server;
    private final String clientId;

    PushSocket(CadisServer server, NanoHTTPD.IHTTPSession session, String clientId) {
        super(session);
        this.server = server;
        this.clientId = clientId;
    }

    @Override
    protected void onOpen() {
    }

    @Override
    protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
    }

    @Override
    protected void onPong(NanoWSD.WebSocketFrame pong) {
    }

    @Override
    protected void onException(IOException exception) {
    }

    @Override
    protected void onMessage(NanoWSD.WebSocketFrame frame) {
        byte[] data = frame.getBinaryPayload();
        if (data.length == 0 || data[0] != 'S') {
            return; // "A" + id: the app acknowledged one of ours
        }
        int colon = indexOf(data, (byte) ':');
        String[] header = CadisServer.text(java.util.Arrays.copyOfRange(data, 1, colon < 0 ? data.length : colon))
                .split(",");
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < header.length; i++) {
            String[] kv = header[i].split("=", 2);
            headers.put(kv[0], unescape(kv[1]));
        }
        Charset charset = headers.containsKey("E") ? Charset.forName(headers.get("E")) : StandardCharsets.UTF_8;
        String body = colon < 0 ? "" : new String(data, colon + 1, data.length - colon - 1, charset);
        ServerState.Telegram telegram = new ServerState.Telegram(clientId, headers, body);
        server.state.received.add(telegram);
        try {
            send(("A" + unescape(header[0])).getBytes(StandardCharsets.US_ASCII));
            answer(telegram);
        } catch (IOException e) {
            // the connection is gone; the app sends again after reconnecting
        }
    }

    private void answer(ServerState.Telegram telegram) throws IOException {
        String[] f = telegram.body.trim().split("\\|", -1);
        ServerState state = server.state;
        switch (telegram.type()) {
            case "OPEN_SESSION_R": {
                ServerState.User user = state.users.get(f[3]);
                boolean ok = user != null && user.password.equals(f[4]);
                send("TGM", String.join("|", "OPEN_SESSION_A", f[1], ok ? "0" : "10"));
                break;
            }
            case "AUTH_R": {
                ServerState.User user = state.users.get(f[3]);
                boolean ok = user != null && sha1Hex(user.password).equalsIgnoreCase(f[4]);
                send("TGM", String.join("|", "AUTH_A", f[1], ok ? "0" : "3"));
                break;
            }
            case "DATENABGLEICH_R": {
                StringBuilder sb = new StringBuilder("DATENABGLEICH_A|" + f[1] + "\n");
                for (String line : state.tour) {
                    sb.append(line).append('\n');
                }
                send("TGM", sb.append("/DATENABGLEICH_A").toString());
                break;
            }
            case "SWUPDATE_R": {
                // request id, distribution, node, branch, vehicle, locale (SoftwareUpdateChecker);
                // the answer: the version, which the app compares with its own, and the index
                // file, which it downloads from its download base (UpdatePresenter)
                String[] v = state.version;
                boolean offered = v != null && v[1].equals(f[2]);
                send("TGM", offered
                        ? String.join("|", "SWUPDATE_A", f[1], v[2], v[3], "0", v[4])
                        : String.join("|", "SWUPDATE_A", f[1], "", "", "1", "0"));
                break;
            }
            case "UMDISPO_STAMMDATEN_R": {
                // request id, branch, vehicle (RedispatchMasterdataRequester): the vehicles, one
                // FZG line each
                StringBuilder sb = new StringBuilder("UMDISPO_STAMMDATEN_A|" + f[1] + "\n");
                for (String vehicle : state.vehicles) {
                    sb.append("FZG|").append(vehicle).append('\n');
                }
                send("TGM", sb.append("/UMDISPO_STAMMDATEN_A").toString());
                break;
            }
            case "DEPOT_STAMMDATEN_R": {
                // request id, org unit (MasterdataLoader): status 0 with the depot's latitude and
                // longitude, or 1, the org unit has no depot
                String[] depot = state.depots.get(f[2]);
                send("TGM", depot != null
                        ? String.join("|", "DEPOT_STAMMDATEN_A", f[1], "0", depot[2], depot[3])
                        : String.join("|", "DEPOT_STAMMDATEN_A", f[1], "1", "", ""));
                break;
            }
            case "T_R":
                send("TS", String.join("|", "T_A", f[1], String.valueOf(System.currentTimeMillis())));
                break;
            default:
                // statuses, photos, signatures, GPS, avis and the rest are only kept
        }
    }

    private void send(String format, String body) throws IOException {
        int id = ids.incrementAndGet();
        String type = body.substring(0, body.indexOf('|'));
        send(("S" + id + ",D=" + format + ",T=" + type + id + ":" + body).getBytes(StandardCharsets.UTF_8));
    }

    static String sha1Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "&2C;" gives ",", as the app escapes header values. */
    static String unescape(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            int end = text.charAt(i) == '&' ? text.indexOf(';', i) : -1;
            if (end > i + 1) {
                sb.append((char) Integer.parseInt(text.substring(i + 1, end), 16));
                i = end;
            } else {
                sb.append(text.charAt(i));
            }
        }
        return sb.toString();
    }

    private static int indexOf(byte[] data, byte b) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == b) {
                return i;
            }
        }
        return -1;
    }
}
