package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kam.android.ids.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens a test starts, each with its starter's intent (parceled, as a device hands it on),
 * closed again in reverse order; the main looper is idled while their background loads and saves
 * settle.
 */
final class Screens {

    private final List<ActivityController<?>> started = new ArrayList<>();

    <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, parceled(intent)).create().start().postCreate(null).resume();
        started.add(0, controller);
        idle();
        return controller.get();
    }

    void closeAll() {
        for (ActivityController<?> screen : started) {
            screen.pause().stop().destroy();
        }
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

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the screen's command bar button. */
    static void command(Activity activity) throws InterruptedException {
        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        idle();
    }
}
