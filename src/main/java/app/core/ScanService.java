/*
 * Foreground service that keeps a Bluetooth connection to a paired device and posts each line of
 * bytes it receives as a ScanEvent. onCreate shows the foreground notification, watches adapter
 * state changes and starts a handler thread. Its Handler goes to BluetoothConnectionService and
 * drives handleMessage. A state message with arg1 1 connects to the first matching bonded device,
 * retrying every five seconds through the Timer until one is found. Read bytes collect in a static
 * line buffer, shared by all instances. Each newline-terminated line is trimmed and posted. Every
 * notification update reuses one id, replacing the notification shown.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScanService extends Service implements Handler.Callback {
    static final Logger log = LoggerFactory.getLogger(ScanService.class);
    /**
     * Holds the line in progress; 4096 bytes is the longest line kept, its newline included.
     */
    private static final byte[] lineBuffer = new byte[4096];
    private static int bufferLength = 0;
    /**
     * True while the rest of an overlong line is dropped, up to its newline.
     */
    private static boolean skippingLine = false;

    /**
     * Placeholder title until a device-name message (what 4) arrives.
     */
    private String deviceName = "KDC???";
    private BroadcastReceiver stateReceiver;
    private Timer timer;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothConnectionService scanner;
    private Handler handler;

    public void onCreate() {
        super.onCreate();

        Notification initial = buildNotification(deviceName, "Waiting for device");
        // Foreground status comes before the Bluetooth check, so the notification shows even if
        // the service then stops itself.
        startForeground(2701, initial);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null) {
            log.error("Bluetooth is not supported!");
            // stateReceiver and handler stay null on this path; onDestroy checks both.
            stopSelf();
            return;
        }

        stateReceiver = new BluetoothStateReceiver(this);
        IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        this.registerReceiver(stateReceiver, filter);

        HandlerThread handlerThread = new HandlerThread("koamtacScanService");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        this.handler = new Handler(looper, this);
        if(bluetoothAdapter.isEnabled()) {
            startScanner();
        }
    }

    final void startScanner() {
        // A fresh Timer each time, since stopScanning cancels the old one and a cancelled Timer
        // rejects new tasks.
        timer = new Timer();
        if(scanner == null) {
            scanner = new BluetoothConnectionService(this, handler);
            scanner.start();
        }
    }

    private void connectPairedDevice() {
        BluetoothDevice device = findPairedDevice();
        if(device == null) {
            log.error("Device not paired!");
            try {
                // schedule throws IllegalStateException once the timer is cancelled, which ends
                // the retry loop after stopScanning.
                timer.schedule(new RetryTask(), Duration.standardSeconds(5L).iMillis);
            } catch(IllegalStateException e) {
                log.debug("Timer canceled, retry not scheduled.");
            }
        } else {
            Notification notification = buildNotification(deviceName, "Waiting for device");
            startForeground(2701, notification);
            scanner.connect(device, true);
        }
    }

    final void stopScanning() {
        if(timer != null) {
            // cancel stops the retry loop; purge drops the cancelled tasks from the queue.
            timer.cancel();
            timer.purge();
        }
        if(scanner != null) {
            scanner.stop();
        }
        // true also removes the notification.
        stopForeground(true);
    }

    private Notification buildNotification(String title, String description) {
        return AppNotification.builder().setCategory(AppNotification.Category.SILENT).setText(description).setTitle(title).build().build(getApplicationContext());
    }

    private void showNotification(Notification notification) {
        startForeground(2701, notification);
    }

    public void onDestroy() {
        if(stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
        stopScanning();
        if(handler != null) {
            handler.getLooper().quit();
        }
        super.onDestroy();
    }

    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }

    public IBinder onBind(Intent intent) {
        // Not bindable: the service is only started.
        return null;
    }

    private BluetoothDevice findPairedDevice() {
        Iterator devices = bluetoothAdapter.getBondedDevices().iterator();

        BluetoothDevice bluetoothDevice;
        // Returns the first bonded device in set order whose name starts with the same prefix as
        // the placeholder deviceName; unnamed devices are skipped, and null means none matched.
        do {
            if(!devices.hasNext()) {
                return null;
            }
            bluetoothDevice = (BluetoothDevice)devices.next();
        } while(bluetoothDevice.getName() == null || !bluetoothDevice.getName().startsWith("KDC"));

        log.debug("Device {}({}) found.", bluetoothDevice.getName(), bluetoothDevice.getAddress());
        return bluetoothDevice;
    }

    public boolean handleMessage(Message msg) {
        // Every message counts as handled, unknown codes included.
        switch(msg.what) {
            case 1:
                // arg1 1 shows "Listening" and tries to connect; 2 and 3 only update the
                // notification; other values are ignored.
                switch(msg.arg1) {
                    case 1:
                        Notification listeningNotification = buildNotification(deviceName, "Listening");
                        showNotification(listeningNotification);
                        connectPairedDevice();
                        break;
                    case 2:
                        Notification connectingNotification = buildNotification(deviceName, "Connecting");
                        showNotification(connectingNotification);
                        break;
                    case 3:
                        Notification connectedNotification = buildNotification(deviceName, "Connected");
                        showNotification(connectedNotification);
                        break;
                    default:
                        break;
                }

                return true;
            case 2:
                byte[] readBuf = (byte[])msg.obj;

                // arg1 is the number of valid bytes; the rest of readBuf is ignored.
                for(int index = 0; index < msg.arg1; ++index) {
                    appendByte(readBuf[index]);
                }

                return true;
            case 4:
                Bundle bundle = msg.getData();
                deviceName = bundle.getString("device_name");
                return true;
            default:
                return true;
        }
    }

    private static void appendByte(byte b) {
        // After a discarded line, bytes are dropped until the next newline (10), which clears the
        // flag and is itself dropped.
        if(skippingLine) {
            if(b == 10) {
                skippingLine = false;
            }
            return;
        }
        // Worked case: a line of 4095 bytes plus its newline fills the buffer exactly and is
        // posted. With 4096 bytes before the newline, that newline finds the buffer full, so the
        // line is discarded without entering skip mode.
        if(bufferLength >= lineBuffer.length) {
            log.warn("Scanned line exceeds {} bytes, discarding it.", lineBuffer.length);
            bufferLength = 0;
            if(b != 10) {
                skippingLine = true;
            }
            return;
        }
        lineBuffer[bufferLength++] = b;
        if(b == 10) {
            // Decoded with the platform default charset; trim removes the newline, any carriage
            // return and surrounding spaces, so a bare newline posts an empty barcode.
            String barcode = (new String(lineBuffer, 0, bufferLength)).trim();
            postScanResult(new ScanEvent(barcode, BarcodeSource.UNKNOWN));
            bufferLength = 0;
        }
    }

    /**
     * The result is posted only if EventBus.getDefault().hasSubscriberForEvent accepts its class; otherwise a ScanNotAllowedEvent is
     * posted instead.
     */
    private static void postScanResult(ScanEvent result) {
        if(EventBus.getDefault().hasSubscriberForEvent(result.getClass())) {
            EventBus.getDefault().postSticky(result);
        } else {
            EventBus.getDefault().postSticky(new ScanNotAllowedEvent());
        }
    }

    class RetryTask extends TimerTask {
        public void run() {
            // Runs on the Timer's thread; if there is still no device, connectPairedDevice
            // schedules this task again five seconds later.
            connectPairedDevice();
        }
    }
}
