package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The processing session (GLOBAL_PROCESSING_DATA) is one stored row: saving it again replaces it,
 * so the next read sees the last save and StopDefaults finds a single entry.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPresenterTest {

    @Test
    public void savingTheSessionAgainReplacesIt() {
        SettingsPresenter settings = new SettingsPresenter();
        settings.saveRoute(new RouteLeg().setWaypoint(new DateTime(1000L)));
        RouteLeg saved = settings.saveRoute(settings.getRoute().setWaypoint(new DateTime(2000L)));

        assertEquals(2000L, settings.getRoute().getWaypoint().getMillis());
        assertEquals(saved.getTripId(), settings.getRoute().getTripId());
        assertEquals(2000L, StopDefaults.getInstance().getWaypoint().getMillis());
    }
}
