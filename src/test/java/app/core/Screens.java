package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import kam.android.ids.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A rule for the screens a test starts, each with its starter's intent (parceled, as a device hands
 * it on), closed again in reverse order after the test; the main looper is idled while their loads
 * and saves settle.
 */
final class Screens extends ExternalResource {

    private final List<ActivityController<?>> started = new ArrayList<>();

    <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, parceled(intent)).create().start().postCreate(null).resume();
        started.add(0, controller);
        idle();
        return controller.get();
    }

    @Override
    protected void after() {
        for (ActivityController<?> screen : started) {
            screen.pause().stop().destroy();
        }
        // a sticky event does not outlive the process that posted it
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The intent as another screen receives it on a device: its extras copied through a parcel. */
    static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** At least 0.2 s, then on while the task executor or the main looper has work: five seconds at most. */
    static void idle() throws InterruptedException {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) ExecutorHolder.Instance.getExecutor();
        for (int i = 0, quiet = 0; i < 500 && (i < 20 || quiet < 2); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = tasks.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /**
     * Ends the session's watchers, as the logout does, once the location tracker that the session's
     * start set off on its own thread is on the bus and the start's other watchers have had a second,
     * and waits until that thread has left the bus again: five seconds at most each.
     */
    static void endSession() throws InterruptedException {
        EventBus bus = EventBus.getDefault();
        for (int i = 0; i < 500 && !bus.isRegistered(LocationEventBus.INSTANCE); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(1000);
        new BlockingSingle<Void>(SessionWatcherNotifier.notifyStateOneAsync()).value();
        for (int i = 0; i < 500 && bus.isRegistered(LocationEventBus.INSTANCE); i++) {
            Thread.sleep(10);
        }
    }

    /** A camera app that answers the image capture intent, with the camera permission granted. */
    static void installCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName camera = new ComponentName("camera", "camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /** Answers the camera that the screen started: the picture lands in the app's newImage.jpg. */
    static void takePicture(Activity screen) throws IOException {
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream out = new FileOutputStream(new File(screen.getFilesDir(), "newImage.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Taps the screen's command bar button. */
    /** The files the app queued in its outbound folder whose names begin with type, read as one text. */
    static String outboundTelegrams(String type) throws IOException {
        String telegrams = "";
        for (File file : new File(StoragePaths.Directories.getOutboundPath()).listFiles((dir, name) -> name.startsWith(type))) {
            telegrams += new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        return telegrams;
    }

    static void command(Activity activity) throws InterruptedException {
        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        idle();
    }
}
