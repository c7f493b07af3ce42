package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the dispatch server the app talks to (see CadisServer): what it knows
 * and what it was told, in memory. The data file gives the pairing tokens, the users, the newest
 * app version, the vehicles, the org units' depots and the tour as telegram lines ("|"-separated,
 * the app's own telegram format); pairing, login and the telegrams the app sends add to it.
 */
public class ServerState {

    /** A telegram the server received over the push channel. */
    public static class Telegram {
        public final String clientId;
        public final Map<String, String> headers;
        public final String body;

        Telegram(String clientId, Map<String, String> headers, String body) {
            this.clientId = clientId;
            this.headers = headers;
            this.body = body;
        }

        /** The first field of the first line, e.g. "ZSTS". */
        public String type() {
            int end = body.indexOf('|');
            return (end < 0 ? body : body.substring(0, end)).trim();
        }
    }

    static class User {
        final String name;
        final String password;
        final String orgUnit;
        final String displayName;

        User(String[] f) {
            name = f[1];
            password = f[2];
            orgUnit = f[3];
            displayName = f[4];
        }
    }

    final List<String> pairingTokens = new ArrayList<>();
    final Map<String, User> users = new ConcurrentHashMap<>();
    final List<String> tour = new ArrayList<>();
    final List<String> vehicles = new ArrayList<>();
    /** org unit to its DEPOT line */
    final Map<String, String[]> depots = new ConcurrentHashMap<>();
    String[] version;

    /** client id to the pairing token it was paired with */
    final Map<String, String> pairedDevices = new ConcurrentHashMap<>();
    /** session id to the client id that logged in */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final List<Telegram> received = new CopyOnWriteArrayList<>();

    public static ServerState load(Path dataFile) throws IOException {
        ServerState state = new ServerState();
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "TOKEN":
                    state.pairingTokens.add(f[1]);
                    break;
                case "USER":
                    state.users.put(f[1], new User(f));
                    break;
                case "VERSION":
                    state.version = f;
                    break;
                case "VEHICLE":
                    state.vehicles.add(f[1]);
                    break;
                case "DEPOT":
                    state.depots.put(f[1], f);
                    break;
                default:
                    state.tour.add(line);
            }
        }
        return state;
    }

    synchronized boolean pair(String clientId, String token) {
        if (clientId == null || !pairingTokens.contains(token)) {
            return false;
        }
        pairedDevices.put(clientId, token);
        return true;
    }

    boolean isPaired(String clientId) {
        return clientId != null && pairedDevices.containsKey(clientId);
    }

    /**
     * A new session for a paired device whose login token is the one it paired with, and, when
     * a user name is given (not empty), whose password matches; null otherwise.
     */
    String login(String clientId, String loginToken, String user, String password) {
        if (!isPaired(clientId) || !pairedDevices.get(clientId).equals(loginToken)) {
            return null;
        }
        if (user != null && !user.isEmpty() && (!users.containsKey(user) || !users.get(user).password.equals(password))) {
            return null;
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, clientId);
        return session;
    }

    public List<String> pairedDevices() {
        return new ArrayList<>(pairedDevices.keySet());
    }

    public List<String> sessions() {
        return new ArrayList<>(sessions.keySet());
    }

    public List<Telegram> telegrams() {
        return Collections.unmodifiableList(received);
    }
}
