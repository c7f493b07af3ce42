package app.core;

import java.nio.file.Paths;

import org.junit.rules.ExternalResource;

import server.CadisServer;
import server.ServerState;

/**
 * A logged-in device online against the stand-in server (stubs/server) on this machine: the device
 * is paired through the app's PairingClient and its push channel opened through the request that
 * the login posts, which the ConnectivityService that the application started takes up
 * (PushServerTest.connectApp); closed again as the logout does.
 */
final class OnlineSession extends ExternalResource {

    private final String clientId;
    CadisServer server;

    OnlineSession(String clientId) {
        this.clientId = clientId;
    }

    @Override
    protected void before() throws Throwable {
        server = new CadisServer(0, Paths.get("stubs/server/server-data.txt"));
        server.start(60000, false); // the app's pings run on the paused clock
        PushServerTest.connectApp(server.getListeningPort(), clientId);
    }

    @Override
    protected void after() {
        try {
            PushServerTest.disconnectApp();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            server.stop();
        }
    }

    /** The first telegram of that type (its body's first field) that the server received. */
    ServerState.Telegram received(String type) throws InterruptedException {
        return received(server, type);
    }

    static ServerState.Telegram received(CadisServer server, String type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (ServerState.Telegram telegram : server.state().telegrams()) {
                if (telegram.type().startsWith(type)) {
                    return telegram;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the server got no " + type);
    }
}
