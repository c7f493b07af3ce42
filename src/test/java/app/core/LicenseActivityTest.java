package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The CoPilot licence screen as the registration preference opens it: a scanned product key is
 * sent for activation, which the navigation engine refuses (no licence can be had here), and the
 * screen says the activation failed.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    @Test
    public void aScannedKeyIsRefused() throws InterruptedException {
        ActivityController<LicenseActivity> controller = Robolectric.buildActivity(LicenseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LicenseActivity.class)).setup();
        EventBus.getDefault().post(new ScanEvent("ABCD-1234", null));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 400 && !shown.contains("CoPilot-Aktivierung fehlgeschlagen!"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            shown.clear();
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                shown.add(((TextView) toast.getView().findViewById(R.id.toast_txtMessage)).getText().toString());
            }
        }
        assertTrue(shown.toString(), shown.contains("CoPilot-Aktivierung fehlgeschlagen!"));
        assertFalse(shown.contains("CoPilot erfolgreich aktiviert!"));
        controller.pause().stop().destroy();
    }
}
