package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import kam.android.ids.R;
import kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The confirmation that a Play Store registration passes through, as the registration screen's
 * presenter opens it once the registration completes (request code 1, extra "buttons"): OK
 * answers RESULT_OK, Cancel RESULT_CANCELED; without the extra there is no bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonBarActivityTest {

    private static ButtonBarActivity start(boolean buttons) {
        Application app = RuntimeEnvironment.getApplication();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        DeviceRegistrationView registration = Robolectric.buildActivity(DeviceRegistrationView.class,
                MainNavigator.Instance.registration(app)).setup().get();
        // As RegistrationCallback on the registration's completion, which the registration here
        // never reaches (it reads its result through the hidden class table, see README).
        ((DeviceRegistrationPresenter) registration.presenter).startRegistrationFlow();
        Intent intent = shadowOf(registration).getNextStartedActivityForResult().intent;
        assertEquals(ButtonBarActivity.class.getName(), intent.getComponent().getClassName());
        intent.putExtra("buttons", buttons);
        return Robolectric.buildActivity(ButtonBarActivity.class, intent).create().start().postCreate(null).get();
    }

    @Test
    public void okAndCancelAnswerTheRegistration() {
        ButtonBarActivity accepting = start(true);
        accepting.findViewById(R.id.button_bar_btnOk).performClick();
        assertTrue(accepting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(accepting).getResultCode());

        ButtonBarActivity declining = start(true);
        declining.findViewById(R.id.button_bar_btnCancel).performClick();
        assertTrue(declining.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(declining).getResultCode());
    }

    @Test
    public void withoutTheExtraThePageHasNoButtons() {
        assertNull(start(false).findViewById(R.id.button_bar_btnOk));
    }
}
