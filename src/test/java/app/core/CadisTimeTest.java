package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The server-aware clock: elapsed realtime plus the offset learnt from the server. */
@RunWith(RobolectricTestRunner.class)
public class CadisTimeTest {

    @Test
    public void serverTimeSetsTheClockWhichRunsOnAndSurvivesARestart() {
        long server = System.currentTimeMillis() + 3 * 3_600_000L;

        CadisTime.INSTANCE.onTimeChanged(new DateTime(server));
        assertEquals(server, CadisTime.INSTANCE.now().getMillis());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        assertEquals(server + 600_000L, CadisTime.INSTANCE.now().getMillis());

        // a restart within the same boot reads the saved offset
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(server + 600_000L, CadisTime.INSTANCE.now().getMillis());
    }

    /**
     * Settings3 keeps the context of the first application of its class loader (in the app, one a
     * process), so in a sandbox shared with other tests it reads their saved offset: a sandbox of
     * its own (a new class loader) starts with this test's preferences.
     */
    @Test
    @Config(instrumentedPackages = "app.core.OffsetTimeImplementation")
    public void withoutAnOffsetTheLastServerTimeCountsOnlyWhenTheDeviceClockIsBehindIt() {
        long device = System.currentTimeMillis();
        Settings3.putString2("pref_server_time_last_instant", String.valueOf(device + 86_400_000L));
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(device + 86_400_000L, CadisTime.INSTANCE.now().getMillis());

        Settings3.putString2("pref_server_time_last_instant", String.valueOf(device - 86_400_000L));
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(Math.abs(CadisTime.INSTANCE.now().getMillis() - System.currentTimeMillis()) < 1000L);
    }
}
