package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The device's boot, as the manifest delivers it: the clock leaves the old boot's offset, the reboot is posted. */
@RunWith(RobolectricTestRunner.class)
public class RebootReceiverTest {

    public static class RebootEvents {
        final List<TimeSyncConstants> received = new ArrayList<>();

        public void onEvent(TimeSyncConstants event) {
            received.add(event);
        }
    }

    @Test
    public void bootDropsTheSavedOffsetAndPostsTheReboot() {
        long server = System.currentTimeMillis() + 3 * 3_600_000L;
        CadisTime.INSTANCE.onTimeChanged(new DateTime(server));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // the process of the new boot reads the offset saved in the old one
        RuntimeEnvironment.getApplication().onCreate();
        RebootEvents events = new RebootEvents();
        EventBus.getDefault().register(events);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
            ShadowLooper.idleMainLooper();

            // the clock starts again from the last server time
            assertEquals(server, CadisTime.INSTANCE.now().getMillis());
            assertEquals(1, events.received.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
