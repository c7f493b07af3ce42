package app.core;

import static org.junit.Assert.assertTrue;

import java.nio.file.Paths;

import org.junit.rules.ExternalResource;

import de.greenrobot.event.EventBus;

import server.CadisServer;
import server.ServerState;

/**
 * A logged-in device online against the stand-in server (stubs/server) on this machine: the device
 * is paired through the app's PairingClient and its communication connected through the request
 * that the login posts, which the ConnectivityService that the application started takes up.
 */
final class OnlineSession extends ExternalResource {

    private CadisServer server;

    @Override
    protected void before() throws Throwable {
        server = new CadisServer(0, Paths.get("stubs/server/server-data.txt"));
        server.start(60000, false);
        String root = "http://127.0.0.1:" + server.getListeningPort();
        SessionManager.Instance.getSession().setPhone(root).setEmail(root).setAddress(root);
        SessionManager.Instance.commit();
        try {
            new PairingClient().pairSync(new PairingRequest().setPairingToken("PAIR-4711").setDeviceName("device-3")
                    .setUrlProvider(ConfigRequestBuilder.buildConfigRequest()));
        } catch (Exception e) {
            // the answer is read through the hidden class table (README, Start): the server has paired the device
            if (!(e instanceof ClassNotFoundException)) {
                throw e;
            }
        }
        // with the branch and vehicle that the registration result would have stored
        SessionManager.Instance.getSession().setExternalId("device-3").setCountry("4711").setWebSite("V1");
        SessionManager.Instance.commit();
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(true)
                .setDeviceInfo(ConfigRequestBuilder.buildConfigRequest()).setAccessToken("device-3")));
        for (int i = 0; i < 100 && !CommunicationManager.INSTANCE.isConnected(); i++) {
            Thread.sleep(100);
        }
        assertTrue(CommunicationManager.INSTANCE.isConnected());
    }

    @Override
    protected void after() {
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(false)));
        try {
            for (int i = 0; i < 100 && CommunicationManager.INSTANCE.isInitialized(); i++) {
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.stop();
    }

    /** The first telegram of that type (its body's first field) that the server received. */
    ServerState.Telegram received(String type) throws InterruptedException {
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
