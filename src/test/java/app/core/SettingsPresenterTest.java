package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.CountDownLatch;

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

    /**
     * The logout while another thread holds the session (from its getSession up to its commit, as
     * a screen's save does): the logout waits for that commit, then both end.
     */
    @Test
    public void aLogoutWhileAnotherThreadHoldsTheSessionEnds() throws InterruptedException {
        SessionManager.Instance.getSessionSnapshot();
        SessionManager.Instance.login("driver");
        CountDownLatch held = new CountDownLatch(1);
        Thread logout = new Thread(new SettingsPresenter()::logout);
        Thread save = new Thread(() -> {
            SessionManager.Instance.getSession().setWebSite("V2");
            held.countDown();
            // until the logout waits for the session
            for (int i = 0; i < 500 && !waitsForTheSession(logout); i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
            SessionManager.Instance.commit();
        });
        save.setDaemon(true);
        logout.setDaemon(true);
        save.start();
        held.await();
        logout.start();
        save.join(5000);
        logout.join(5000);

        assertFalse("a thread hangs", save.isAlive() || logout.isAlive());
        assertFalse(SessionManager.Instance.getSessionSnapshot().isActive());
        assertEquals("V2", SessionManager.Instance.getSessionSnapshot().getWebSite());
    }

    private static boolean waitsForTheSession(Thread thread) {
        for (StackTraceElement frame : thread.getStackTrace()) {
            if (frame.getClassName().equals(SessionManager.class.getName()) && frame.getMethodName().equals("getSession")) {
                return thread.getState() == Thread.State.WAITING;
            }
        }
        return false;
    }
}
