package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * order in the stop telegram; a signed stop's signature and stop telegram reach the server.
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
    static Throwable pair(int port, String clientId, String token) {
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

    /**
     * Pairs the device and starts the app's push channel: the request CommunicationConnector
     * posts, with the branch and vehicle that the registration result would have stored, taken up
     * by the ConnectivityService the application started.
     */
    static void connectApp(int port, String clientId) throws InterruptedException {
        assertTrue(pair(port, clientId, "PAIR-4711") instanceof ClassNotFoundException); // paired, the answer's class hidden
        SessionManager.Instance.getSession().setExternalId(clientId).setCountry("4711").setWebSite("V1");
        SessionManager.Instance.commit();
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(true)
                .setDeviceInfo(ConfigRequestBuilder.buildConfigRequest()).setAccessToken(clientId)));
        waitFor(CommunicationManager.INSTANCE::isConnected);
        assertTrue(CommunicationManager.INSTANCE.isConnected());
    }

    /** Stops the push channel as the logout does; the stop waits for the disconnect. */
    static void disconnectApp() throws InterruptedException {
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(false)));
        waitFor(() -> !CommunicationManager.INSTANCE.isInitialized());
        assertFalse(CommunicationManager.INSTANCE.isInitialized());
    }

    /** Waits up to ten seconds for the condition, running the main looper's work meanwhile. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    /**
     * A registration link whose path has a prefix, opened as Android opens a link: it resolves to
     * the registration screen, which registers the device with the link's barcode (bc=).
     */
    @Test
    public void aRegistrationLinkOpensTheRegistrationScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String query = "/drvlogin?bc=" + Uri.encode("CCFG;1;1;1;A;B;SA=http://127.0.0.1:" + port + ";PT=PAIR-4711");
        Intent link = null;
        for (String address : new String[] {"https://127.0.0.1:" + port + "/rio", "http://127.0.0.1:" + port + "/app"}) {
            link = new Intent(Intent.ACTION_VIEW, Uri.parse(address + query)).addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
            assertEquals(address, DeviceRegistrationView.class.getName(), target == null ? null : target.activityInfo.name);
        }
        Robolectric.buildActivity(DeviceRegistrationView.class, link).setup();
        String registrationFailed = "CADIS-2000: " + RuntimeEnvironment.getApplication().getString(
                R.string.device_registration_error_registration_failed);
        assertEquals(registrationFailed, nextDialog(null, registrationFailed));
        assertEquals(1, server.state().pairedDevices().size());
    }

    /**
     * A registration configuration split over two barcodes (the server address on the first, the
     * pairing token on the second), scanned one after the other, pairs the device.
     */
    @Test
    public void aRegistrationSplitOverTwoBarcodesPairsTheDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(DeviceRegistrationView.class).setup();
        EventBus.getDefault().post(new ScanEvent("CCFG;1;1;2;A;B;SA=http://127.0.0.1:" + port, BarcodeSource.MANUAL));
        EventBus.getDefault().post(new ScanEvent("CCFG;2;PT=PAIR-4711", BarcodeSource.MANUAL));
        String registrationFailed = "CADIS-2000: " + RuntimeEnvironment.getApplication().getString(
                R.string.device_registration_error_registration_failed);
        assertEquals(registrationFailed, nextDialog(null, registrationFailed));
        assertEquals(1, server.state().pairedDevices().size());
    }

    @Test
    public void pairedDeviceSendsAStatusAndDownloadsTheTour() throws Exception {
        assertTrue(pair(port, "device-1", "PAIR-4711") instanceof ClassNotFoundException); // paired, the answer's class hidden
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
        connectApp(port, "device-3");
        try {
            status("100001");
            ServerState.Telegram status = received("ZSTS");
            assertEquals("device-3", status.clientId);
            assertTrue(status.body, status.body.startsWith("ZSTS|100001|100001|100|0|"));

            // the tour download (OrderDataSyncFragment's sync) over the same channel, into the app's store
            downloadTour(3);
            // each order at the stop made for it: a stop of the tour (type 1) under the order's stop
            // id (field 6, or else its own id)
            List<Long> stopRowIds = new ArrayList<>();
            List<Long> stopsOfOrders = new ArrayList<>();
            List<String> stopIds = new ArrayList<>();
            for (StopEntity stop : DaoManager.INSTANCE.getDaoSession().getStopDao().loadAll()) {
                stopRowIds.add(stop.getRecordId());
                stopIds.add(stop.getCode() + "/" + stop.getRetryCount());
            }
            assertEquals("[100001/1, 100002/1, 100003/1]", stopIds.toString());
            List<Integer> positions = new ArrayList<>();
            for (Order order : DaoManager.INSTANCE.getDaoSession().getOrderDao().loadAll()) {
                stopsOfOrders.add(Long.valueOf(order.getStartMillis()));
                positions.add(EntityMapper.toMediaItem(order).getPriority());
            }
            assertEquals(3, stopRowIds.size());
            assertEquals(stopRowIds, stopsOfOrders);
            // each with its planned position (field 5), the priority the stop preview shows
            assertEquals("[1, 1, 1]", positions.toString());
            // the consignee's address in the columns its readers take it from: the stop row (name,
            // street, zip, city) and the order's address row as the REFADR telegram reads it
            List<String> stops = new ArrayList<>();
            for (StopEntity stop : DaoManager.INSTANCE.getDaoSession().getStopDao().loadAll()) {
                stops.add(stop.getTitle() + "|" + stop.getDescription() + "|" + stop.getSubtitle() + "|" + stop.getOwner());
            }
            assertEquals("[Baeckerei Huber|Hauptstrasse 1|85354|Freising, Metzgerei Maier|Bahnhofstrasse 7|85356|Freising, "
                    + "Blumen Wagner|Marienplatz 5|85354|Freising]", stops.toString());
            ReportRow consignee = DaoManager.INSTANCE.getDaoSession().getOrderAddressDao().queryBuilder()
                    .where(OrderAddressDao.Properties.Type.eq(0)).limit(1).unique();
            assertEquals("Baeckerei Huber|Hauptstrasse 1|85354|Freising|D", consignee.getTitle() + "|" + consignee.getCode()
                    + "|" + consignee.getRegion() + "|" + consignee.getStatus() + "|" + consignee.getCategory());

            // the second stop begun (its order's status key is not the order's id) and finalized:
            // its downloaded order goes out in the stop telegram, with its order number (field 2)
            TourRows.begin(stopRowIds.get(1).longValue());
            StopDataHolder.INSTANCE.loadStops(Collections.singletonList(stopRowIds.get(1)));
            ActivityController<FinalizeStopActivity> finalize = Robolectric.buildActivity(FinalizeStopActivity.class).setup();
            Settle.until(() -> finalize.get().isFinishing());
            finalize.pause().stop().destroy();
            assertTrue(received("STP").body, received("STP").body.contains("\nZSTS|100002|100002|"));

            // a GPS position and an avis, each through its sender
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
        } finally {
            disconnectApp();
        }
    }

    /** A started stand-in server that serves these lines of server data (written into the folder). */
    static CadisServer serverWith(TemporaryFolder folder, List<String> data) throws IOException {
        File file = folder.newFile("server-data.txt");
        Files.write(file.toPath(), data);
        CadisServer server = new CadisServer(0, file.toPath());
        server.start(60000, false);
        return server;
    }

    /** Downloads the tour as OrderDataSyncFragment's sync does and waits for its orders in the app's store. */
    static void downloadTour(int orders) throws InterruptedException {
        List<Throwable> errors = new ArrayList<>();
        new OrderSyncSession(RuntimeEnvironment.getApplication()).startSync(true).subscribe(done -> { }, errors::add);
        for (int i = 0; i < 100 && DaoManager.INSTANCE.getDaoSession().getOrderDao().count() < orders && errors.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("[]", errors.toString());
        assertEquals(orders, DaoManager.INSTANCE.getDaoSession().getOrderDao().count());
    }

    /**
     * A tour whose first two orders share a stop id (field 6), the second already done (status 710
     * in field 48, the data sync's processed path): the download puts both on the first one's stop.
     */
    @Test
    public void aDownloadedDoneOrderJoinsTheStopOfItsStopId() throws Exception {
        List<String> data = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/server-data.txt"))) {
            String[] fields = line.split("\\|", -1);
            if (line.matches("ZAUF\\|10000[12]\\|.*")) {
                fields[6] = "S1";
                fields[48] = "100002".equals(fields[1]) ? "710" : "";
            }
            data.add(String.join("|", fields));
        }
        server.stop();
        server = serverWith(folder, data);
        connectApp(server.getListeningPort(), "device-8");
        try {
            downloadTour(3);
            List<String> stops = new ArrayList<>();
            for (Order order : DaoManager.INSTANCE.getDaoSession().getOrderDao().loadAll()) {
                stops.add(order.getTitle() + "@" + order.getStartMillis() + "/"
                        + DaoManager.INSTANCE.getDaoSession().getStopDao().load(order.getStartMillis()).getCode());
            }
            assertEquals("[100001@1/S1, 100002@1/S1, 100003@2/100003]", stops.toString());
        } finally {
            disconnectApp();
        }
    }

    /**
     * A downloaded delivery order that carries the ramp rating parameter (ATTR RAMPENBEWERTUNG; no
     * signature or signer asked, SIGNATURE and CONSIGNEE 0), its stop begun (its status key is not
     * its id) and delivered: its closure offers the rating; rated (waiting time 2 with a reason,
     * friendliness 4), the stop finalized, the stop telegram's RATING rows carry each under its name.
     */
    @Test
    public void aDownloadedOrdersRampRatingReachesTheServer() throws Exception {
        List<String> data = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/server-data.txt"))) {
            data.add(line.startsWith("ZAUF|100002|") ? line + "\nATTR|RAMPENBEWERTUNG|1\nATTR|SIGNATURE|0\nATTR|CONSIGNEE|0" : line);
        }
        server.stop();
        server = serverWith(folder, data);
        connectApp(server.getListeningPort(), "device-5");
        try {
            // the driver's start screen, the mode selection, puts the app in its normal (not training) mode
            Robolectric.buildActivity(AppModeSelectionActivity2.class, MainNavigator.Instance.appModeSelection(
                    RuntimeEnvironment.getApplication())).setup().pause().stop().destroy();
            downloadTour(3);
            OrderRepository orders = new OrderRepository();
            Order order = DaoManager.INSTANCE.getDaoSession().getOrderDao().loadAll().get(1);
            TourRows.begin(order.getStartMillis());
            orders.saveOrderStatus(orders.getOrderStatus(order.getTicketId()).setStreet("1").setZipCode("0"));
            StopDataHolder.INSTANCE.loadStops(Collections.singletonList(order.getStartMillis()));
            ActivityController<ClosureActivity> closure = Robolectric.buildActivity(ClosureActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class).putExtra("stopIds", new long[] {order.getStartMillis()}))
                    .setup();
            Settle.until(() -> closure.get().getCurrentTask() instanceof CodFragment);
            tapCommand(closure.get()); // the cash on delivery confirmed
            Settle.until(() -> closure.get().getCurrentTask() instanceof RatingFragment);
            assertTrue("the rating is offered", closure.get().getCurrentTask() instanceof RatingFragment);
            View rating = ((Fragment) closure.get().getCurrentTask()).getView();
            ((RatingBar) rating.findViewById(R.id.rbWaitingTime)).setRating(2);
            ((EditText) rating.findViewById(R.id.etReasonWaitingTime)).setText("Ramp blocked");
            ((RatingBar) rating.findViewById(R.id.rbFriendliness)).setRating(4);
            tapCommand(closure.get());
            waitFor(closure.get()::isFinishing);
            closure.pause().stop().destroy();
            ActivityController<FinalizeStopActivity> finalize = Robolectric.buildActivity(FinalizeStopActivity.class).setup();
            Settle.until(finalize.get()::isFinishing);
            finalize.pause().stop().destroy();
            String stopTelegram = received("STP").body;
            assertTrue(stopTelegram, stopTelegram.contains("\nRATING|WaitingTime|2|Ramp blocked\nRATING|Friendliness|4|\n"));
        } finally {
            disconnectApp();
        }
    }

    /** Taps the screen's command, past the command bar's click throttle. */
    private static void tapCommand(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((ViewGroup) screen.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
    }

    /**
     * A delivery stop of two delivered orders signed on the display: its closure, started as the
     * stop list's StopPickerLauncher starts it once the stops are loaded, asks for the signature and
     * then the signer; both order statuses then hold the signature file, its kind (on display, "U")
     * and the signer, and finalizing the stop sends the signature and the stop telegram carrying its
     * id and the signer for each order (no IDENT row: no identification was asked for) to the
     * server; the ended order statuses keep the signer and the signature's kind.
     */
    @Test
    public void aSignedStopsSignatureAndSignerReachTheServer() throws Exception {
        long stopId = TourRows.stop();
        for (String code : new String[] {"O-1", "O-2"}) {
            new OrderRepository().saveOrder(TourRows.order(stopId).setCode(code).setPosition(1));
        }
        TourRows.begin(stopId);
        for (OrderStatus status : DaoManager.INSTANCE.getDaoSession().getOrderStatusDao().loadAll()) {
            status.setCompletedFlag("1"); // delivered, as their scanned packages make them
            DaoManager.INSTANCE.getDaoSession().getOrderStatusDao().update(status);
        }
        StopDataHolder.INSTANCE.loadStops(Collections.singletonList(stopId));
        ActivityController<ClosureActivity> closure = Robolectric.buildActivity(ClosureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class).putExtra("stopIds", new long[] {stopId}))
                .setup();
        Settle.until(() -> closure.get().getCurrentTask() instanceof SignatureFragment2);
        View panel = ((Fragment) closure.get().getCurrentTask()).getView().findViewById(R.id.signature_on_display_pnlInput);
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 40, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 60, 0));
        ViewGroup commandBar = closure.get().findViewById(R.id.base_cntCommandBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the command bar's click throttle
        commandBar.getChildAt(0).performClick();
        Settle.until(() -> closure.get().getCurrentTask() instanceof SignerFragment);
        ((EditText) ((Fragment) closure.get().getCurrentTask()).getView().findViewById(R.id.signer_edtNewSigner)).setText("Max Muster");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        commandBar.getChildAt(0).performClick();
        waitFor(closure.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(closure.get()).getResultCode());
        List<Reservation> signed = StopDataHolder.INSTANCE.getOrdersByStop().get(stopId);
        assertEquals(2, signed.size());
        for (Reservation status : signed) {
            assertTrue(new File(status.getReference()).length() > 0);
            assertEquals("U|Max Muster", status.getLabel() + "|" + status.getTitle());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the signer field's delayed keyboard, while its screen stands
        closure.pause().stop().destroy();

        connectApp(port, "device-5");
        try {
            ActivityController<FinalizeStopActivity> finalize = Robolectric.buildActivity(FinalizeStopActivity.class).setup();
            Settle.until(finalize.get()::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(finalize.get()).getResultCode());
            finalize.pause().stop().destroy();
            String stopTelegram = received("STP").body;
            for (String code : new String[] {"O-1", "O-2"}) {
                Matcher order = Pattern.compile("\nZSTS\\|" + code + "\\|" + code + "\\|900\\|0\\|Max Muster\\|U\\|([^|]+)\\|[^\n]*\n/ZSTS\n").matcher(stopTelegram);
                assertTrue(stopTelegram, order.find());
                String signature = "<SignatureImageID>" + order.group(1) + "</SignatureImageID>";
                assertTrue(code, server.state().telegrams().stream().anyMatch(telegram -> telegram.body.contains(signature)
                        && telegram.body.contains("<OrderId>" + code + "</OrderId>")
                        && telegram.body.contains("<OrderNumber>" + code + "</OrderNumber>")));
            }
            // the ended order statuses keep their signer and the signature's kind
            for (OrderStatus status : DaoManager.INSTANCE.getDaoSession().getOrderStatusDao().loadAll()) {
                assertEquals("Max Muster|U|6", status.getPickName() + "|" + status.getDocumentRequirement() + "|" + status.getState());
            }
        } finally {
            disconnectApp();
        }
    }

    /**
     * Status telegrams saved while the server is down go out once the app has reconnected, in
     * order, and so do later ones.
     */
    @Test
    public void telegramsSavedWhileTheServerIsDownArriveAfterReconnecting() throws Exception {
        connectApp(port, "device-5");
        try {
            status("100001");
            received("ZSTS");
            server.stop();
            waitFor(() -> !CommunicationManager.INSTANCE.isConnected());
            status("100002");
            status("100003");
            server = new CadisServer(port, Paths.get("stubs/server/server-data.txt"));
            server.start(60000, false);
            pair(port, "device-5", "PAIR-4711");
            // the network reported again, as ConnectivityReceiver hands Android's broadcast on (the
            // receiver itself is registered with the first test's application)
            ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            EventBus.getDefault().postSticky(new NetworkInfoHolder().withNetworkInfo(network.getActiveNetworkInfo()));
            waitFor(CommunicationManager.INSTANCE::isConnected);
            status("100004");
            List<String> orders = new ArrayList<>();
            waitFor(() -> {
                orders.clear();
                server.state().telegrams().forEach(telegram -> orders.add(telegram.body.split("\\|")[1]));
                return orders.size() == 3;
            });
            assertEquals("[100002, 100003, 100004]", orders.toString());
        } finally {
            disconnectApp();
        }
    }

    /**
     * The time sync job of an earlier run, due before the session's time sync has started, leaves
     * that sync free: the start, online, asks the server for its time.
     */
    @Test
    public void aTimeSyncJobBeforeTheStartLeavesTheSyncFree() throws Exception {
        connectApp(port, "device-6");
        TimeSyncService sync = new TimeSyncService();
        try {
            sync.requestSync();
            sync.start();
            assertEquals("device-6", received("T_R").clientId);
        } finally {
            sync.stop();
            disconnectApp();
        }
    }

    /** Opens the login's session on the server and stores its token as the login does; returns the question of the update it offers. */
    private String openSession(String clientId) {
        try {
            new AuthenticationClient().authenticateSync(new LoginSpec().setUrlProvider(ConfigRequestBuilder.buildConfigRequest())
                    .setLoginToken("PAIR-4711").setOrgUnit("4711").setClientId(clientId));
        } catch (Exception e) {
            // the session is open, the answer read through the hidden class table
        }
        SessionStore.INSTANCE.setToken(server.state().sessions().get(0));
        return RuntimeEnvironment.getApplication().getString(R.string.update_task_title) + ": "
                + RuntimeEnvironment.getApplication().getString(R.string.update_task_download_question, "2.1.0");
    }

    /**
     * The update that the server offers when the login runs the update task (UpdateTasksActivity):
     * the driver agrees, the index and the package it names are downloaded and their install starts.
     */
    @Test
    public void anOfferedUpdateIsDownloadedAndInstalled() throws Exception {
        connectApp(port, "device-6");
        try {
            String question = openSession("device-6");
            ActivityController<UpdateTasksActivity> controller = Robolectric.buildActivity(UpdateTasksActivity.class).setup();
            assertEquals(question, nextDialog(null, question));
            ShadowDialog.getLatestDialog().findViewById(R.id.alert_content_btnPositive).performClick();
            waitFor(() -> shadowOf(controller.get()).peekNextStartedActivityForResult() != null);
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/download/rio-2.1.0.apk")), Files.readAllBytes(
                    new File(RuntimeEnvironment.getApplication().getExternalFilesDir("/swu"), "rio-2.1.0.apk").toPath()));
            controller.pause().stop().destroy();
        } finally {
            disconnectApp();
        }
    }

    /**
     * The login screen past its authentication (the permission check that AuthCallback2 stores,
     * which the screen resumes): "No" to the optional update that the server offers, and the login
     * goes on through the session-open tasks to the dashboard. The tasks ask the server for the
     * depot of the session's org unit: for 4711 they end on its answer, well before the depot task's
     * 30 s timeout, the session holding the depot's position as the server's data gives it
     * (N4807.038, E01134.470); for 4712, which has no depot, they end as well, no position stored.
     * After each login the logout ends the session's watchers and the screens close; the tasks'
     * screen is taken off the bus, which it never leaves itself (it would run the next login's tasks
     * to their end once more).
     */
    @Test
    public void noToAnOptionalUpdateLetsTheLoginGoOn() throws Exception {
        server.stop(); // again, on a minute's socket timeout, as the app's pings run on the paused clock
        server = serverWith(folder, Files.readAllLines(Paths.get("stubs/server/server-data.txt")));
        connectApp(server.getListeningPort(), "device-7");
        try {
            String question = openSession("device-7");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            Dialog offer = null;
            for (String orgUnit : new String[] {"4711", "4712"}) {
                SessionManager.Instance.getSession().setCountry(orgUnit).setLatitude(null).setLongitude(null);
                SessionManager.Instance.commit();
                new CachedRequest<Void>("CACHE_KEY_CHECK_PERMISSIONS").store(new CleanupTaskFactory().createCleanupTask());
                ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
                ActivityController<?> update = startedForResult(login.get(), UpdateTasksActivity.class);
                assertEquals(question, nextDialog(offer, question));
                offer = ShadowDialog.getLatestDialog();
                offer.findViewById(R.id.alert_content_btnNegative).performClick();
                returnResult(login.get(), update.get());
                ActivityController<?> tasks = startedForResult(login.get(), TaskRunnerActivity.class);
                Settle.until(tasks.get()::isFinishing); // fifteen seconds at most
                assertTrue(orgUnit, tasks.get().isFinishing());
                returnResult(login.get(), tasks.get());
                assertEquals(DashboardActivity.class.getName(), shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
                UserProfile session = SessionManager.Instance.getSessionSnapshot();
                assertEquals("4711".equals(orgUnit) ? "48.1173|11.5745" : "null|null",
                        session.getLatitude() + "|" + session.getLongitude());
                Screens.endSession();
                EventBus.getDefault().unregister(tasks.get());
                for (ActivityController<?> screen : new ActivityController<?>[] {tasks, update, login}) {
                    screen.pause().stop().destroy();
                }
            }
        } finally {
            disconnectApp();
        }
    }

    /**
     * A late answer to an earlier session-open request (another request id) reaches the app just
     * before the server's answer to the login's own: the session-open tasks wait on for their own
     * answer and end, the session holding the depot's position.
     */
    @Test
    public void aLateSessionAnswerBeforeItsOwnLetsTheTasksEnd() throws Exception {
        assertEquals("48.1173|11.5745", answerHeldBack("OPEN_SESSION_A", true, "OPEN_SESSION_A|RQ1|10"));
    }

    /**
     * The server's answer to the session-open request (sent from the first task's onCreate) reaches
     * the app before the tasks' screen has resumed: the task takes it once resumed, and the tasks end.
     */
    @Test
    public void aSessionAnswerBeforeTheTasksResumeLetsThemEnd() throws Exception {
        assertEquals("48.1173|11.5745", answerHeldBack("OPEN_SESSION_A", false));
    }

    /** The same for the depot task: a late depot answer (no depot) before its own leaves it the depot's position. */
    @Test
    public void aLateDepotAnswerBeforeItsOwnLeavesTheDepotsPosition() throws Exception {
        assertEquals("48.1173|11.5745", answerHeldBack("DEPOT_STAMMDATEN_A", true, "DEPOT_STAMMDATEN_A|RQ1|1||"));
    }

    /**
     * Runs the session-open tasks as the login starts them (TaskRunnerActivity, online, org unit
     * 4711), the server's answer of the given type held back until it has come: then the lines
     * before it and it reach the app, the screen resumed already, or only a second later. Answers
     * the session's depot position once the tasks end, or "not ended" (each task that waits for an
     * answer gives up after 30 s).
     */
    private String answerHeldBack(String type, boolean resumed, String... before) throws Exception {
        server.stop(); // again, on a minute's socket timeout, as the app's pings run on the paused clock
        server = serverWith(folder, Files.readAllLines(Paths.get("stubs/server/server-data.txt")));
        connectApp(server.getListeningPort(), "device-9");
        List<ParsedNode> held = new CopyOnWriteArrayList<>();
        // ahead of the task's handler, added later, so the server's answer is held here
        StatusCode handle = TelegramReceiver.INSTANCE.addHandler(new LiteralParser(type), held::add);
        try {
            openSession("device-9");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            SessionManager.Instance.getSession().setLatitude(null).setLongitude(null);
            SessionManager.Instance.commit();
            ActivityController<TaskRunnerActivity> tasks = Robolectric.buildActivity(TaskRunnerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TaskRunnerActivity.class)).create().start().postCreate(null);
            if (resumed) {
                tasks.resume().visible();
            }
            Settle.until(() -> !held.isEmpty());
            TelegramReceiver.INSTANCE.removeHandler(handle);
            List<String> lines = new ArrayList<>(Arrays.asList(before));
            lines.add(held.get(0).toString());
            for (String line : lines) {
                TelegramReceiver.INSTANCE.receive(new BufferedReader(new StringReader(line)), "TGM");
            }
            if (!resumed) {
                Thread.sleep(1000);
                tasks.resume().visible();
            }
            Settle.until(tasks.get()::isFinishing); // fifteen seconds at most
            UserProfile session = SessionManager.Instance.getSessionSnapshot();
            boolean ended = tasks.get().isFinishing();
            if (ended) {
                Screens.endSession();
            }
            EventBus.getDefault().unregister(tasks.get());
            tasks.pause().stop().destroy();
            return ended ? session.getLatitude() + "|" + session.getLongitude() : "not ended";
        } finally {
            TelegramReceiver.INSTANCE.removeHandler(handle);
            disconnectApp();
        }
    }

    /** Starts the screen that the caller started for its result, with that intent. */
    private static ActivityController<?> startedForResult(Activity caller, Class<? extends Activity> type) throws InterruptedException {
        waitFor(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Waits up to 90 s for the screen to finish and hands its result to the caller. */
    private static void returnResult(Activity caller, Activity screen) throws InterruptedException {
        for (int i = 0; i < 9 && !screen.isFinishing(); i++) {
            waitFor(screen::isFinishing);
        }
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
    }

    private static void status(String order) {
        new TelegramDispatcher().dispatchStatus(new MediaItem().setPath(order).setExtra("100").setAssetId("0")
                .setStatus(new DateValue(2024, 1, 15)));
    }

    /** A driver logging out while offline: the stop returns although nothing was ever connected. */
    @Test
    public void stopWithNoServerReachableReturns() throws Exception {
        String root = "http://127.0.0.1:1";
        SessionManager.Instance.getSession().setPhone(root).setEmail(root).setAddress(root).setExternalId("device-4");
        SessionManager.Instance.commit();
        // the login's request, taken up by the ConnectivityService the application started
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(true)
                .setDeviceInfo(ConfigRequestBuilder.buildConfigRequest()).setAccessToken("device-4")));
        waitFor(CommunicationManager.INSTANCE::isInitialized);
        assertTrue(CommunicationManager.INSTANCE.isInitialized());
        disconnectApp();
    }

    private ServerState.Telegram received(String type) throws InterruptedException {
        return OnlineSession.received(server, type);
    }

    @Test
    public void unpairedDeviceIsRefused() throws Exception {
        assertEquals(10, ((ErrorCodeException) pair(port, "device-2", "WRONG")).getErrorCode());
        try {
            connect("device-2");
            fail("connected without pairing");
        } catch (HandshakeException e) {
            assertEquals(401, e.response.statusCode);
        }
        assertTrue(server.state().pairedDevices().isEmpty());
    }
}
