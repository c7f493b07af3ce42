package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** The server-aware clock: elapsed realtime plus the offset learnt from the server. */
@RunWith(RobolectricTestRunner.class)
public class CadisTimeTest {

    @Before
    public void setUp() {
        Settings3.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void serverTimeSetsTheClockWhichRunsOnAndSurvivesARestart() {
        CadisTime.INSTANCE.setImplementation(new OffsetTimeImplementation());
        long server = System.currentTimeMillis() + 3 * 3_600_000L;

        CadisTime.INSTANCE.onTimeChanged(new DateTime(server));
        assertEquals(server, CadisTime.INSTANCE.now().getMillis());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        assertEquals(server + 600_000L, CadisTime.INSTANCE.now().getMillis());

        // a restart within the same boot reads the saved offset
        CadisTime.INSTANCE.setImplementation(new OffsetTimeImplementation());
        assertEquals(server + 600_000L, CadisTime.INSTANCE.now().getMillis());
    }

    @Test
    public void withoutAnOffsetTheLastServerTimeCountsOnlyWhenTheDeviceClockIsBehindIt() {
        long device = System.currentTimeMillis();
        Settings3.putString2("pref_server_time_last_instant", String.valueOf(device + 86_400_000L));
        CadisTime.INSTANCE.setImplementation(new OffsetTimeImplementation());
        assertEquals(device + 86_400_000L, CadisTime.INSTANCE.now().getMillis());

        Settings3.putString2("pref_server_time_last_instant", String.valueOf(device - 86_400_000L));
        CadisTime.INSTANCE.setImplementation(new OffsetTimeImplementation());
        assertTrue(Math.abs(CadisTime.INSTANCE.now().getMillis() - System.currentTimeMillis()) < 1000L);
    }
}
