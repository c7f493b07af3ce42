package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.PipedOutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class ScanServiceTest {

    private final Screen screen = new Screen();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(screen);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * The Bluetooth scanner sends each barcode as a line; the bytes arrive in pieces from the
     * connection. A screen that takes scans gets one ScanEvent per line; with none, scans are
     * refused.
     */
    @Test
    public void eachLineFromTheBluetoothScannerBecomesOneScan() throws ReflectiveOperationException {
        noScreenTakesScans();
        ScanService service = Robolectric.setupService(ScanService.class);
        EventBus.getDefault().register(screen);

        service.handleMessage(bytes("JJD00012"));
        service.handleMessage(bytes("34567\r\nAB"));
        assertEquals("JJD0001234567", EventBus.getDefault().getStickyEvent(ScanEvent.class).getBarcode());

        EventBus.getDefault().unregister(screen);
        service.handleMessage(bytes("C\n"));
        assertTrue(EventBus.getDefault().getStickyEvent(ScanNotAllowedEvent.class) != null);
    }

    /** The service's notification shows the scanner's state under the device's name. */
    @Test
    public void theNotificationShowsTheScannersState() {
        ScanService service = Robolectric.setupService(ScanService.class);
        View shown = shadowOf(service).getLastForegroundNotification().contentView.apply(service, null);
        TextView state = (TextView) shown.findViewById(R.id.notification_txtAdditionalText);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("Waiting for device", state.getText().toString());
        service.onDestroy();
    }

    /**
     * Bluetooth on, a bonded device that reports no name yet ahead of the scanner: the service
     * passes over it and connects to the scanner.
     */
    @Test
    public void aBondedDeviceWithoutANameIsPassedOver() throws InterruptedException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice unnamed = adapter.getRemoteDevice("00:11:22:33:44:01");
        BluetoothDevice scanner = adapter.getRemoteDevice("00:11:22:33:44:02");
        shadowOf(scanner).setName("KDC410");
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(unnamed, scanner)));

        ScanService service = Robolectric.setupService(ScanService.class);
        Settle.until(() -> "Connected".equals(shownState(service)));
        assertEquals("Connected", shownState(service));
        service.onDestroy();
    }

    /**
     * Bluetooth goes off while the scanner is connected: the service stops the scanner, and the
     * link's read failing afterwards (the scanner's last line came in, then the scanner is gone)
     * does not bring it back to listening and connecting.
     */
    @Test
    public void aLinkLostAfterBluetoothWentOffLeavesTheScannerStopped() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scanner = adapter.getRemoteDevice("00:11:22:33:44:02");
        shadowOf(scanner).setName("KDC410");
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(scanner)));
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ScanService service = Robolectric.setupService(ScanService.class);
        Settle.until(() -> "Connected".equals(shownState(service)));
        Thread link = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof BluetoothConnectionService.ConnectedThread && !before.contains(t))
                .findFirst().get();

        service.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's socket close leaves the pending read waiting; the read fails once the
        // thread that fed the link's last line has ended, as it does when the scanner is gone.
        PipedOutputStream scannerSide = shadowOf(scanner.createRfcommSocketToServiceRecord(null)).getInputStreamFeeder();
        Thread lastLine = new Thread(() -> {
            try {
                scannerSide.write("JJD0001234567\n".getBytes(StandardCharsets.US_ASCII));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        lastLine.start();
        lastLine.join();
        link.join(10000);
        HandlerThread messages = (HandlerThread) Thread.getAllStackTraces().keySet().stream()
                .filter(t -> "koamtacScanService".equals(t.getName()) && !before.contains(t)).findFirst().get();
        shadowOf(messages.getLooper()).idle();

        assertTrue(shadowOf(service).isForegroundStopped());
        service.onDestroy();
    }

    /**
     * Creating the scanner's socket fails (Bluetooth went off meanwhile): the attempt counts as
     * failed, so the service listens and tries to connect again.
     */
    @Test
    @Config(shadows = SocketRefusingDevice.class)
    public void aSocketThatCannotBeCreatedCountsAsAFailedConnect() throws InterruptedException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scanner = adapter.getRemoteDevice("00:11:22:33:44:02");
        shadowOf(scanner).setName("KDC410");
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(scanner)));

        ScanService service = Robolectric.setupService(ScanService.class);
        Settle.until(() -> SocketRefusingDevice.attempts.get() > 1);
        service.onDestroy();
        assertTrue(SocketRefusingDevice.attempts.get() > 1);
    }

    /**
     * Screens that earlier tests left resumed are still registered for ScanEvent, so scans would
     * not be refused, and sticky events they posted (a ScanNotAllowedEvent too) are still held. A
     * fresh start has neither.
     */
    private static void noScreenTakesScans() throws ReflectiveOperationException {
        LeftoverSubscribers.unregisterSubscribersOf(ScanEvent.class);
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static String shownState(ScanService service) {
        View shown = shadowOf(service).getLastForegroundNotification().contentView.apply(service, null);
        return ((TextView) shown.findViewById(R.id.notification_txtAdditionalText)).getText().toString();
    }

    private static Message bytes(String text) {
        byte[] data = text.getBytes(StandardCharsets.US_ASCII);
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = data.length;
        msg.obj = data;
        return msg;
    }

    @Implements(BluetoothDevice.class)
    public static class SocketRefusingDevice extends ShadowBluetoothDevice {
        static final AtomicInteger attempts = new AtomicInteger();

        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            attempts.incrementAndGet();
            throw new IOException("Bluetooth is off");
        }
    }

    public static class Screen {
        public void onEventMainThread(ScanEvent event) {
        }
    }
}
