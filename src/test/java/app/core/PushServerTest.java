package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowDialog;

import com.neovisionaries.ws.client.WebSocketFactory;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import kam.android.lima.daos.OrderAddressDao;
import kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView;

import server.CadisServer;
import server.ServerState;

/**
 * The app against the stand-in server: registration and login through their screens, then the
 * push channel: a paired device sends a status telegram and an order sync request through the
 * app's message classes and web socket client, and the server's tour comes back as a stored
 * inbound message that the app's receivers parse; a downloaded stop, begun and finalized, sends its
 * order in the stop telegram.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CadisServer server;
    private int port;
    private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        Settings3.appContext = RuntimeEnvironment.getApplication();
        CadisTime.INSTANCE.setImplementation(new OffsetTimeImplementation()); // as the application sets it
        StoragePaths.Directories.setInboundRoot(folder.getRoot());
        StoragePaths.Directories.setOutboundRoot(folder.getRoot());
        new File(StoragePaths.Directories.getInboundPath()).mkdirs();
        server = new CadisServer(0, Paths.get("stubs/server/server-data.txt"));
        server.start(5000, false);
        port = server.getListeningPort();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Pairs through the app's PairingClient, its URLs built from the server root as the registration barcode stores it. */
    private Throwable pair(String clientId, String token) {
        String root = "http://127.0.0.1:" + port;
        SessionManager.Instance.getSession().setPhone(root).setEmail(root).setAddress(root);
        SessionManager.Instance.commit();
        try {
            new PairingClient().pairSync(new PairingRequest().setPairingToken(token).setDeviceName(clientId)
                    .setUrlProvider(ConfigRequestBuilder.buildConfigRequest()));
            return null;
        } catch (Throwable e) {
            return e;
        }
    }

    /**
     * Waits up to a minute (the screens' work runs on worker threads, slow on a busy machine) for a
     * dialog other than previous that shows the expected text; answers the text shown.
     */
    private static String nextDialog(Dialog previous, String expected) throws InterruptedException {
        String shown = null;
        for (int i = 0; i < 2400 && !expected.equals(shown); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            shown = dialog == null || dialog == previous ? null
                    : ((TextView) dialog.findViewById(R.id.alert_content_txtTitle)).getText() + ": "
                    + ((TextView) dialog.findViewById(R.id.alert_content_txtMessage)).getText();
        }
        return shown;
    }

    private WebSocketClient connect(String clientId) throws WebSocketException {
        // built the way PushCommunication.connect builds it
        WebSocketClient client = new WebSocketClient(new WebSocketFactory(), false, null, "127.0.0.1:" + port,
                "/cpush-webapp/cadis?mobileIdentifier=" + clientId,
                new WebSocketSupport.SocketConnector(new Socket(), new ServerAddress("127.0.0.1", port), 5000,
                        null, "127.0.0.1", port));
        client.addHeader("X-CADIS-CLIENT-ID", clientId);
        client.addSubprotocol("cadis");
        synchronized (client.listeners.entries) {
            client.listeners.entries.add(new WebSocketListener() {
                @Override
                public void onBinaryMessage(WebSocketClient webSocket, byte[] binary) {
                    received.add(binary);
                }
            });
            client.listeners.syncNeeded = true;
        }
        client.connect();
        return client;
    }

    private void send(WebSocketClient client, String ackId, String type, String... fields) throws Exception {
        TelegramWriter writer = new TelegramWriter(TempFiles.createTempFile(type, "TGM"));
        writer.writeFields(fields);
        writer.close();
        Message3 message = new EncodedMessage(writer.getDirectory().getPath(), true);
        message.getHeaders().put("D", writer.getPrefix());
        message.getHeaders().put("T", type + ackId);
        new FrameSender().send(client, new OutgoingMessage(ackId, message.getBody(), message.getHeaders()));
    }

    private Message2 next(ProtocolDecoder decoder) throws Exception {
        byte[] data = received.poll(10, TimeUnit.SECONDS);
        if (data == null) {
            fail("no message from the server");
        }
        return decoder.decode(data);
    }

    /**
     * A scanned registration barcode pairs the device and the stored login token opens a session
     * on the server; the app's clients then read the answer through the hidden class table
     * (ClassResolver), which resolves nothing here, so each screen shows its error.
     */
    @Test
    public void registrationPairsAndLoginOpensASession() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(DeviceRegistrationView.class).setup();
        EventBus.getDefault().post(new ScanEvent("CCFG;1;1;1;A;B;SA=http://127.0.0.1:" + port + ";PT=PAIR-4711",
                BarcodeSource.MANUAL));
        String registrationFailed = "CADIS-2000: " + RuntimeEnvironment.getApplication().getString(
                R.string.device_registration_error_registration_failed);
        assertEquals(registrationFailed, nextDialog(null, registrationFailed));
        String clientId = SessionManager.Instance.getSessionSnapshot().getExternalId();
        assertEquals("[" + clientId + "]", server.state().pairedDevices().toString());

        // the login token and org unit that the registration result would have stored
        SessionManager.Instance.getSession().setZipCode("PAIR-4711").setCountry("4711");
        SessionManager.Instance.commit();
        Dialog registrationError = ShadowDialog.getLatestDialog();
        registrationError.dismiss();
        // a login that an earlier test's screen left registered would be reattached, not sent
        RequestRegistry.Instance.unregister("LOGIN_AUTH");
        Robolectric.buildActivity(LoginActivity.class).setup();
        String loginFailed = "CADIS-2000: " + RuntimeEnvironment.getApplication().getString(R.string.login_error_login_failed);
        assertEquals(loginFailed, nextDialog(registrationError, loginFailed));
        assertEquals(1, server.state().sessions().size());
    }

    @Test
    public void pairedDeviceSendsAStatusAndDownloadsTheTour() throws Exception {
        assertTrue(pair("device-1", "PAIR-4711") instanceof ClassNotFoundException); // paired, the answer's class hidden
        assertEquals("[device-1]", server.state().pairedDevices().toString());

        WebSocketClient client = connect("device-1");
        ProtocolDecoder decoder = new ProtocolDecoder();

        send(client, "1", "ZSTS", "ZSTS", "100001", "20240115120000", "10");
        Message2 ack = next(decoder);
        assertEquals(0, ack.getCode());
        assertEquals("1", ack.getId());
        ServerState.Telegram status = server.state().telegrams().get(0);
        assertEquals("ZSTS", status.type());
        assertEquals("ZSTS1", status.headers.get("T"));
        assertEquals("device-1", status.clientId);
        assertTrue(status.body.startsWith("ZSTS|100001|20240115120000|10"));

        send(client, "2", "DATENABGLEICH_R", "DATENABGLEICH_R", "req-7", "20240115120500");
        assertEquals("2", next(decoder).getId());
        Message2 tour = next(decoder);
        assertEquals(1, tour.getCode());
        assertEquals("TGM", tour.getParams().get("D"));
        String stored = new String(Files.readAllBytes(Paths.get(tour.getName())), StandardCharsets.UTF_8);
        assertTrue(tour.getName().endsWith(".dat"));
        assertTrue(stored.startsWith("DATENABGLEICH_A|req-7\nRK|T100|"));
        assertTrue(stored.contains("\nZAUF|100002|Z|2|T100|"));
        assertTrue(stored.contains("\nCOL|PKG-100001-2|1\n"));
        assertTrue(stored.endsWith("/RK\n/DATENABGLEICH_A"));
        assertEquals(2, server.state().telegrams().size());

        // stored as ChannelSession stores it, then routed by its data type to the telegram
        // receiver and parsed with the order sync's grammar, as OrderSyncSession receives it
        List<ParsedNode> answers = new ArrayList<>();
        StatusCode handle = TelegramReceiver.INSTANCE.addHandler(RequestTemplates.buildDatenabgleichRequest(), answers::add);
        MessageReceiver receiver = new MessageReceiver();
        TelegramReceiver.INSTANCE.register(receiver);
        FileSession entry = new FileSession();
        entry.setFilePath(tour.getName());
        entry.setAttributes(tour.getParams());
        receiver.onRequest(entry);
        TelegramReceiver.INSTANCE.removeHandler(handle);
        assertEquals(1, answers.size());
        ParsedGroup answer = (ParsedGroup) answers.get(0);
        assertEquals("req-7", ((ParsedLine) answer.getElement(0)).getField(1));
        ParsedGroup rk = (ParsedGroup) answer.getElement(1);
        assertEquals("RK", rk.getId());
        assertEquals("ZAUF", rk.getElement(1).getId());
        assertEquals("100002", ((ParsedLine) ((ParsedGroup) rk.getElement(2)).getElement(0)).getField(1));
        assertEquals("/DATENABGLEICH_A", answer.getElement(answer.size() - 1).getId());
        client.close(1000, null);
    }

    @Test
    public void statusAndTourGoThroughTheAppsPushChannel() throws Exception {
        assertTrue(pair("device-3", "PAIR-4711") instanceof ClassNotFoundException);
        // with the branch and vehicle that the registration result would have stored
        SessionManager.Instance.getSession().setExternalId("device-3").setCountry("4711").setWebSite("V1");
        SessionManager.Instance.commit();
        // the request CommunicationConnector posts, taken up by the ConnectivityService the application started
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(true)
                .setDeviceInfo(ConfigRequestBuilder.buildConfigRequest()).setAccessToken("device-3")));
        try {
            for (int i = 0; i < 100 && !CommunicationManager.INSTANCE.isConnected(); i++) {
                Thread.sleep(100);
            }
            assertTrue(CommunicationManager.INSTANCE.isConnected());
            new TelegramDispatcher().dispatchStatus(new MediaItem().setPath("100001").setExtra("100").setAssetId("0")
                    .setStatus(new DateValue(2024, 1, 15)));
            ServerState.Telegram status = received("ZSTS");
            assertEquals("device-3", status.clientId);
            assertTrue(status.body, status.body.startsWith("ZSTS|100001|100001|100|0|"));

            // the tour download (OrderDataSyncFragment's sync) over the same channel, into the app's store
            List<Throwable> errors = new ArrayList<>();
            new OrderSyncSession(RuntimeEnvironment.getApplication()).startSync(true).subscribe(done -> { }, errors::add);
            for (int i = 0; i < 100 && DaoManager.INSTANCE.getDaoSession().getOrderDao().count() < 2 && errors.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("[]", errors.toString());
            assertEquals(2, DaoManager.INSTANCE.getDaoSession().getOrderDao().count());
            // each order at the stop made for it: a stop of the tour (type 1) under the order's stop
            // id (field 6, or else its own id)
            List<Long> stopRowIds = new ArrayList<>();
            List<Long> stopsOfOrders = new ArrayList<>();
            List<String> stopIds = new ArrayList<>();
            for (ScheduledTask stop : DaoManager.INSTANCE.getDaoSession().getStopDao().loadAll()) {
                stopRowIds.add(stop.getRecordId());
                stopIds.add(stop.getCode() + "/" + stop.getRetryCount());
            }
            assertEquals("[100001/1, 100002/1]", stopIds.toString());
            List<Integer> positions = new ArrayList<>();
            for (Ticket order : DaoManager.INSTANCE.getDaoSession().getOrderDao().loadAll()) {
                stopsOfOrders.add(Long.valueOf(order.getStartMillis()));
                positions.add(EntityMapper.toMediaItem(order).getPriority());
            }
            assertEquals(2, stopRowIds.size());
            assertEquals(stopRowIds, stopsOfOrders);
            // each with its planned position (field 5), the priority the stop preview shows
            assertEquals("[1, 1]", positions.toString());
            // the consignee's address in the columns its readers take it from: the stop row (name,
            // street, zip, city) and the order's address row as the REFADR telegram reads it
            List<String> stops = new ArrayList<>();
            for (ScheduledTask stop : DaoManager.INSTANCE.getDaoSession().getStopDao().loadAll()) {
                stops.add(stop.getTitle() + "|" + stop.getDescription() + "|" + stop.getSubtitle() + "|" + stop.getOwner());
            }
            assertEquals("[Baeckerei Huber|Hauptstrasse 1|85354|Freising, Metzgerei Maier|Bahnhofstrasse 7|85356|Freising]",
                    stops.toString());
            ReportRow consignee = DaoManager.INSTANCE.getDaoSession().getOrderAddressDao().queryBuilder()
                    .where(OrderAddressDao.Properties.Type.eq(0)).limit(1).unique();
            assertEquals("Baeckerei Huber|Hauptstrasse 1|85354|Freising|D", consignee.getTitle() + "|" + consignee.getCode()
                    + "|" + consignee.getRegion() + "|" + consignee.getStatus() + "|" + consignee.getCategory());

            // the second stop begun (its order's status key is not the order's id) and finalized:
            // its downloaded order goes out in the stop telegram
            TourRows.begin(stopRowIds.get(1).longValue());
            StopDataHolder.INSTANCE.loadStops(Collections.singletonList(stopRowIds.get(1)));
            ActivityController<FinalizeStopActivity> finalize = Robolectric.buildActivity(FinalizeStopActivity.class).setup();
            Settle.until(() -> finalize.get().isFinishing());
            finalize.pause().stop().destroy();
            assertTrue(received("STP").body, received("STP").body.contains("\nZSTS|100002|"));

            // a GPS position, an avis and a signature (the trip export's file queue), each through its sender
            Reading reading = new Reading();
            reading.setTimestamp(new DateTime(0L));
            reading.setLatitude(48.4);
            reading.setLongitude(11.7);
            reading.setState("F");
            new LocationExporter().exportLocations(Collections.singletonList(reading));
            assertTrue(received("GEO").body.startsWith("GEO||19700101"));
            new AvisTelegramExporter().exportAvis(new AvisTelegramData().setOrder(new MediaItem().setPath("100001"))
                    .setLocation(new DateTime(0L)).setCadisId("AV1"));
            assertTrue(received("AVIS").body.startsWith("AVIS|100001|"));
            File signature = folder.newFile("signature.png");
            Files.write(signature.toPath(), new byte[] {1, 2, 3});
            File xml = new SignatureXmlExporter().exportSignature(new Reservation().setLocale("100001").setPriority(1)
                    .setReference(signature.getPath()), "SIG-1", false).get(0);
            new PendingFileQueue().enqueueFiles(Collections.singletonList(
                    new StopTelegram(xml, "XML", "Signature", "Signature", StopTelegram.Phase.BeforeStopTelegram)));
            assertTrue(received("<").body.contains("<SignatureImageID>SIG-1</SignatureImageID>"));
        } finally {
            EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(false)));
            for (int i = 0; i < 100 && CommunicationManager.INSTANCE.isInitialized(); i++) {
                Thread.sleep(100);
            }
            assertFalse(CommunicationManager.INSTANCE.isInitialized()); // the stop waits for the disconnect
        }
    }

    /** A driver logging out while offline: the stop returns although nothing was ever connected. */
    @Test
    public void stopWithNoServerReachableReturns() throws Exception {
        String root = "http://127.0.0.1:1";
        SessionManager.Instance.getSession().setPhone(root).setEmail(root).setAddress(root).setExternalId("device-4");
        SessionManager.Instance.commit();
        ConnectivityService service = new ConnectivityService(RuntimeEnvironment.getApplication());
        service.onEventBackgroundThread(new StateHolder().withState(new ConnectData().setConnectionRequired(true)
                .setDeviceInfo(ConfigRequestBuilder.buildConfigRequest()).setAccessToken("device-4")));
        assertTrue(CommunicationManager.INSTANCE.isInitialized());
        Thread stop = new Thread(() -> service.onEventBackgroundThread(
                new StateHolder().withState(new ConnectData().setConnectionRequired(false))));
        stop.start();
        stop.join(10000);
        assertFalse(stop.isAlive());
        assertFalse(CommunicationManager.INSTANCE.isInitialized());
    }

    /** The first telegram of that type (its body's first field) that the server received. */
    private ServerState.Telegram received(String type) throws InterruptedException {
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

    @Test
    public void unpairedDeviceIsRefused() throws Exception {
        assertEquals(10, ((ErrorCodeException) pair("device-2", "WRONG")).getErrorCode());
        try {
            connect("device-2");
            fail("connected without pairing");
        } catch (HandshakeException e) {
            assertEquals(401, e.response.statusCode);
        }
        assertTrue(server.state().pairedDevices().isEmpty());
    }
}
