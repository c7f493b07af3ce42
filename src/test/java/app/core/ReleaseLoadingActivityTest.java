package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.CadisServer;
import server.ServerState;

/**
 * The loading list release (ReleaseLoadingActivity, started from the container list with the
 * container "ids" and "inProcess"), with the push channel of a logged-in device up: the command
 * releases the stored container (its version and journey settled), sends the release telegram to
 * the dispatch and finishes OK.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseLoadingActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CadisServer server;
    private ActivityController<ReleaseLoadingActivity> controller;

    @Before
    public void connectToTheServer() throws Exception {
        StoragePaths.Directories.setInboundRoot(folder.getRoot());
        StoragePaths.Directories.setOutboundRoot(folder.getRoot());
        new File(StoragePaths.Directories.getInboundPath()).mkdirs();
        server = new CadisServer(0, Paths.get("stubs/server/server-data.txt"));
        server.start(5000, false);
        String root = "http://127.0.0.1:" + server.getListeningPort();
        // the pairing PairingClient makes
        HttpURLConnection pairing = (HttpURLConnection) new URL(root + "/login/pairing?PAIRING-TOKEN=PAIR-4711").openConnection();
        pairing.setRequestProperty("X-CADIS-CLIENT-ID", "device-3");
        pairing.setRequestProperty("pairingtoken", "PAIR-4711");
        assertEquals(200, pairing.getResponseCode());
        pairing.disconnect();
        SessionManager.Instance.getSession().setPhone(root).setEmail(root).setAddress(root).setExternalId("device-3");
        SessionManager.Instance.commit();
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(true)
                .setDeviceInfo(ConfigRequestBuilder.buildConfigRequest()).setAccessToken("device-3")));
        for (int i = 0; i < 100 && !CommunicationManager.INSTANCE.isConnected(); i++) {
            Thread.sleep(100);
        }
        assertTrue(CommunicationManager.INSTANCE.isConnected());
    }

    @After
    public void closeTheScreenAndDisconnect() throws InterruptedException {
        controller.pause().stop().destroy();
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(false)));
        for (int i = 0; i < 100 && CommunicationManager.INSTANCE.isInitialized(); i++) {
            Thread.sleep(100);
        }
        server.stop();
    }

    @Test
    public void theCommandReleasesTheContainerSendsTheReleaseAndFinishesOk() throws InterruptedException {
        PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
        ContainerRepository containers = new ContainerRepository();
        containers.saveContainer(new DeviceInfo3().setId(Long.valueOf(7L)).setName("C-7").setLimit(3).setPriority(1));
        containers.saveLocation(new Journey().setDepartureTime(7L).setDistance(7L).setPassengers(1).setRouteId("R1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseLoadingActivity.class)
                .putExtra("ids", new long[] {7L})
                .putExtra("inProcess", true);
        controller = Robolectric.buildActivity(ReleaseLoadingActivity.class, intent).setup();
        ReleaseLoadingActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ((ReleaseLoadingPresenter) activity.presenter).startRelease();
        ServerState.Telegram release = null;
        for (int i = 0; i < 100 && (release == null || !activity.isFinishing()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (ServerState.Telegram telegram : server.state().telegrams()) {
                release = "BEND_R".equals(telegram.type()) ? telegram : release;
            }
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, containers.findContainer(7L).getPriority());

        assertEquals(2, containers.findLocation(7L).getPassengers().intValue());
        assertNotNull(release);
    }
}
