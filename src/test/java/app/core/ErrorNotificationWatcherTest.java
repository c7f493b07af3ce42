package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorNotificationWatcherTest {

    /**
     * Watchers of screens left resumed by earlier tests would take (and remove) the sticky event
     * before this test's watcher starts.
     */
    @Before
    public void unregisterTheWatchersOfScreensLeftResumedByEarlierTests() throws ReflectiveOperationException {
        LeftoverSubscribers.unregisterSubscribersOf(ErrorNotificationEvent.class);
    }

    @Test
    public void opensTheIntentOfAnErrorEventPostedOnTheBusUntilItStopsWatching() {
        Application app = RuntimeEnvironment.getApplication();
        ErrorNotificationWatcher watcher = ErrorNotificationWatcher.create(app);
        Intent login = new Intent("kam.android.rio.LOGIN").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        watcher.startWatching();
        EventBus.getDefault().post(new ErrorNotificationEvent().setIntent(login));
        assertEquals(login, shadowOf(app).getNextStartedActivity());

        watcher.stopWatching();
        EventBus.getDefault().post(new ErrorNotificationEvent().setIntent(login));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void takesTheStickyEventPostedBeforeItStartedAndRemovesIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent login = new Intent("kam.android.rio.LOGIN").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EventBus.getDefault().postSticky(new ErrorNotificationEvent().setIntent(login));

        ErrorNotificationWatcher watcher = ErrorNotificationWatcher.create(app);
        watcher.startWatching();
        try {
            assertEquals(login, shadowOf(app).getNextStartedActivity());
            assertNull(EventBus.getDefault().getStickyEvent(ErrorNotificationEvent.class));
        } finally {
            watcher.stopWatching();
        }
    }
}
