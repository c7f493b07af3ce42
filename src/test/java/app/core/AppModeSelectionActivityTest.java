package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.lang.reflect.Proxy;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start screen's training button opens the login screen in training mode and closes the start
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppModeSelectionActivityTest {

    @Test
    public void trainingButtonOpensLoginInTrainingMode() {
        // Each screen intent carries the factory method's name as its action.
        MainNavigator.Instance.setDelegate((ScreenIntentFactory) Proxy.newProxyInstance(
                ScreenIntentFactory.class.getClassLoader(), new Class<?>[] {ScreenIntentFactory.class},
                (proxy, method, args) -> new Intent(method.getName())));
        AppModeSelectionActivity activity = Robolectric.buildActivity(AppModeSelectionActivity.class)
                .create().start().postCreate(null).resume().get();

        activity.findViewById(R.id.startup_btnTrainingMode).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("login", next.getAction());
        assertTrue(next.getBooleanExtra("isTraining", false));
        assertTrue(activity.isFinishing());
    }
}
