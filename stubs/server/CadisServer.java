package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * Stand-in for the dispatch server the app talks to, which can't be had: a small working
 * replacement written from what the app's client code sends and parses. One port serves
 * device pairing (GET login/pairing), login (POST login/cadisLogin, session cookie cadisSession),
 * the app download for a logged-in session (janet-objectStore/download/FILE, from the folder
 * "download" beside the data file) and the push web socket (cpush-webapp/cadis, subprotocol
 * cadis), over which the app and the server exchange telegrams: "S" + id + ",KEY=value...:" +
 * body, acknowledged with "A" + id.
 * The server keeps every telegram it receives and answers the requests among them (open session,
 * order sync with the tour, software update, redispatch vehicles, depot master data, time,
 * authentication) from its ServerState.
 * Start: java server.CadisServer [port [data file]]; the app is pointed at it by its server URL
 * setting.
 */
public class CadisServer extends NanoWSD {

    static final String PUSH_PATH = "/cpush-webapp/cadis";

    final ServerState state;
    private final File downloads;

    public CadisServer(int port, Path dataFile) throws IOException {
        super("127.0.0.1", port);
        this.state = ServerState.load(dataFile);
        File parent = dataFile.toAbsolutePath().getParent().toFile();
        this.downloads = new File(parent, "download");
    }

    public ServerState state() {
        return state;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/server-data.txt");
        CadisServer server = new CadisServer(port, data);
        server.start(0, false);
        System.out.println("Server on port " + server.getListeningPort());
        Thread.currentThread().join();
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (isWebsocketRequested(session)) {
            String clientId = session.getHeaders().get("x-cadis-client-id");
            if (!session.getUri().equals(PUSH_PATH) || !state.isPaired(clientId)) {
                return error(Response.Status.UNAUTHORIZED, "12");
            }
            return super.serve(session);
        }
        return serveHttp(session);
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession session) {
        PushSocket socket = new PushSocket(this, session, session.getHeaders().get("x-cadis-client-id"));
        socket.getHandshakeResponse().addHeader(HEADER_WEBSOCKET_PROTOCOL, "cadis");
        return socket;
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        String uri = session.getUri();
        String clientId = session.getHeaders().get("x-cadis-client-id");
        if (uri.equals("/login/pairing")) {
            String token = session.getParms().get("PAIRING-TOKEN");
            if (!state.pair(clientId, token)) {
                return error(Response.Status.UNAUTHORIZED, "10");
            }
            return newFixedLengthResponse(Response.Status.OK, "application/json",
                    String.format("{\"clientId\":\"%s\",\"environment\":\"%s\",\"active\":true}",
                            clientId, session.getHeaders().get("host")));
        }
        if (uri.equals("/login/cadisLogin") && session.getMethod() == Method.POST) {
            Map<String, String> form = form(session);
            String sessionId = state.login(clientId, form.get("logintoken"), form.get("accountId"),
                    form.get("password"));
            if (sessionId == null) {
                return error(Response.Status.UNAUTHORIZED, "11");
            }
            ServerState.User user = state.users.get(String.valueOf(form.get("accountId")));
            Response response = newFixedLengthResponse(Response.Status.OK, "application/json",
                    String.format("{\"sessionToken\":\"%s\",\"accountId\":\"%s\",\"accountName\":\"%s\","
                                    + "\"orgUnit\":\"%s\"}", sessionId, form.get("accountId"),
                            user != null ? user.displayName : "", form.get("orgUnit")));
            response.addHeader("Set-Cookie", "cadisSession=" + sessionId + "; Path=/");
            return response;
        }
        if (uri.startsWith("/janet-objectStore/download/")) {
            File file = new File(downloads, new File(uri).getName());
            // the app's downloads carry the session cookie of its login (FileDownloader)
            if (!state.sessions.containsKey(String.valueOf(session.getCookies().read("cadisSession")))) {
                return error(Response.Status.UNAUTHORIZED, "12");
            }
            if (!file.isFile()) {
                return error(Response.Status.NOT_FOUND, "20");
            }
            try {
                return newFixedLengthResponse(Response.Status.OK, "application/octet-stream",
                        new FileInputStream(file), file.length());
            } catch (IOException e) {
                return error(Response.Status.INTERNAL_ERROR, "20");
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
    }

    private static Map<String, String> form(IHTTPSession session) {
        Map<String, String> form = new HashMap<>();
        try {
            session.parseBody(new HashMap<>());
        } catch (IOException | ResponseException e) {
            return form;
        }
        for (Map.Entry<String, java.util.List<String>> e : session.getParameters().entrySet()) {
            form.put(e.getKey(), e.getValue().get(0));
        }
        return form;
    }

    private static Response error(Response.Status status, String code) {
        Response response = newFixedLengthResponse(status, "text/plain", status.getDescription());
        response.addHeader("X-CADIS-ERROR-CODE", "CADIS-" + code);
        return response;
    }

    static String text(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
