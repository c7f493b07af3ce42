package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import de.greenrobot.event.EventBus;

import java.time.Duration;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;

/**
 * The application starts the scanner of the device's model (ScannerManager, from DeviceInfo2's
 * model, which it keeps for the process): the device is set before the application is created,
 * in a sandbox of its own (a new class loader).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = "app.core.DeviceInfo2")
public class DataWedgeScannerTest {

    private ActivityController<Activity> host;

    @After
    public void tearDown() {
        host.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * A Zebra device: ScannerManager's factory gives the DataWedge scanner. Once a screen asks for
     * scanning, the broadcast DataWedge sends for a scan reaches the shown screen's scan handling:
     * the admin password dialog takes the barcode into its field.
     */
    @Test
    public void aDataWedgeScanBroadcastFillsTheShownPasswordDialog() throws Exception {
        ShadowBuild.setManufacturer("Zebra Technologies");
        ShadowBuild.setModel("TC57");
        Application app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup();
        AdminPasswordDialog dialog = AdminPasswordDialog.newInstance(host.get());
        dialog.show(host.get().getFragmentManager(), "AdminFunctions");
        host.get().getFragmentManager().executePendingTransactions();
        EditText input = (EditText) ((AlertDialog) dialog.getDialog()).findViewById(R.id.password_input_edtPassword);

        EventBus.getDefault().post(new ModeRequest());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        app.sendBroadcast(new Intent("kam.android.rio.SCAN_RECVR")
            .putExtra("com.motorolasolutions.emdk.datawedge.data_string", "JJD0001234567")
            .putExtra("com.motorolasolutions.emdk.datawedge.label_type", "LABEL-TYPE-CODE128"));
        // the receiver runs on the scanner's own thread and posts to the main thread
        for (int i = 0; i < 100 && input.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("JJD0001234567", input.getText().toString());
        assertEquals("{ScanEvent barcode=JJD0001234567, type=CODE_128} ", EventBus.getDefault().getStickyEvent(ScanEvent.class).toString());
    }
}
