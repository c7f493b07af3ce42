package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        AppModeSelectionActivity activity = Robolectric.buildActivity(AppModeSelectionActivity.class)
                .create().start().postCreate(null).resume().get();

        activity.findViewById(R.id.startup_btnTrainingMode).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isTraining", false));
        assertTrue(activity.isFinishing());
    }
}
