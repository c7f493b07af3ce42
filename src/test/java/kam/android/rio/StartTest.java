package kam.android.rio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.core.AppModeSelectionActivity2;
import app.core.BarcodeSource;
import app.core.DashboardActivity;
import app.core.LoginActivity;
import app.core.MainNavigator;
import app.core.NotificationRingtones;
import app.core.ScanEvent;
import app.core.SessionManager;
import kam.android.ids.R;
import org.robolectric.shadows.ShadowDialog;
import server.CadisServer;

/**
 * The start command (README): starts the replacement server, lets Robolectric create the
 * application that the manifest names, starts the launcher activity, follows the activities that
 * each one starts until one stays, prints that screen's class and visible texts and saves it as
 * a PNG (target/start-screen.png, or the file in -Dstart.png). On a new install that screen is the
 * registration screen. Run: mvn -B test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    static final String REGISTRATION = "kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView";

    @Test
    public void startsAtTheRegistrationScreen() throws Exception {
        // the replacement server under stubs/server, on a free port of this machine
        CadisServer server = new CadisServer(0, Paths.get("stubs/server/server-data.txt"));
        server.start(5000, false);
        System.out.println("Server: port " + server.getListeningPort());
        try {
            Application application = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + application.getClass().getName());

            Activity screen = follow(application);
            List<String> texts = new ArrayList<>();
            collectTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : texts) {
                System.out.println("  " + text);
            }
            File png = new File(System.getProperty("start.png", "target/start-screen.png"));
            save(screen.getWindow().getDecorView(), png);
            System.out.println("Picture: " + png.getAbsolutePath());

            assertEquals(REGISTRATION, screen.getClass().getName());
        } finally {
            server.stop();
        }
    }

    /**
     * From the launcher, a registered device (the pairing token that the registration stores) without
     * a session gets mode selection, where a confirmed "unregister" opens the registration screen,
     * which then stays; a device with an open session gets the dashboard.
     */
    @Test
    public void routesByTheStoredRegistrationAndSession() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SessionManager.Instance.getSession().setZipCode("PAIR-4711");
        SessionManager.Instance.commit();
        Activity selection = follow(application);
        assertEquals(AppModeSelectionActivity2.class, selection.getClass());

        shadowOf(selection).clickMenuItem(R.id.appmode_action_unregister);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_content_btnPositive).performClick();
        assertEquals(REGISTRATION, follow(application, shadowOf(application).getNextStartedActivity()).getClass().getName());

        SessionManager.Instance.getSession().setZipCode("PAIR-4711").setActive(true);
        SessionManager.Instance.commit();
        assertEquals(DashboardActivity.class, follow(application).getClass());
    }

    /**
     * A device without a network: the registration screen that the start reaches, and the login
     * screen, show the no-connection notice with its text.
     */
    @Test
    public void withoutANetworkTheScreensShowTheNoConnectionNotice() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String notice = application.getString(R.string.connectivity_no_network_hint);
        List<String> texts = new ArrayList<>();
        collectTexts(follow(application).getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(notice));

        Activity login = Robolectric.buildActivity(LoginActivity.class, MainNavigator.Instance.login(application)).setup().get();
        TextView loginNotice = (TextView) login.findViewById(R.id.login_txtNoConnection);
        for (int i = 0; i < 200 && !loginNotice.isShown(); i++) { // the login info comes from a worker thread
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(loginNotice.isShown());
        assertEquals(notice, loginNotice.getText().toString());
    }

    /**
     * On a device with a notification sound (at a ring volume above 0), the application's start
     * sets the scan sounds: a malformed barcode scanned on the registration screen shows its error,
     * leaves the screen ready for the next scan and plays the error sound (the secondary ringtone).
     */
    @Test
    public void aMalformedBarcodeOnTheRegistrationScreenShowsItsErrorAndPlaysItsSound() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(application, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ((AudioManager) application.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        application.onCreate(); // started again, now with the sound
        Activity registration = follow(application);

        EventBus.getDefault().post(new ScanEvent("NO-CONFIG", BarcodeSource.UNKNOWN));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(application.getString(R.string.device_registration_error_invalid_barcode),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_content_txtMessage)).getText().toString());
        assertTrue(registration.findViewById(R.id.device_registration_cntRegister).isShown());
        assertTrue(NotificationRingtones.getSecondaryRingtone().isPlaying());
        assertFalse(NotificationRingtones.getPrimaryRingtone().isPlaying());
    }

    private static Activity follow(Application application) throws Exception {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertNotNull("the manifest names no MAIN/LAUNCHER activity", intent);
        return follow(application, intent);
    }

    /**
     * Starts the activity of the intent, then each activity that the current one starts, until one
     * starts none and stays open.
     */
    private static Activity follow(Application application, Intent intent) throws Exception {
        Activity current = null;
        for (int step = 0; step < 10 && intent != null; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Started: " + type.getName());
            current = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            intent = shadowOf(application).getNextStartedActivity();
            if (intent == null && current.isFinishing()) {
                throw new AssertionError(type.getName() + " finished and started no screen");
            }
        }
        return current;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(View root, File png) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int width = View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY);
            root.measure(width, height);
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
