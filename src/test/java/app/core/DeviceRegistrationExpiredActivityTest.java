package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import kam.android.ids.R;
import kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screen that RegistrationErrorNotifier opens on a registration error: it shows the error
 * code's text (the code itself when there is no text for it) and a retry opens the registration
 * again as the only screen of a new task.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationExpiredActivityTest {

    @Test
    public void showsTheCodeAndRetryReopensTheRegistration() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceRegistrationExpiredActivity.class)
                .putExtra("security.registration.error_code", 4711);
        DeviceRegistrationExpiredActivity activity = Robolectric.buildActivity(DeviceRegistrationExpiredActivity.class, intent)
                .create().start().postCreate(null).get();

        TextView detail = (TextView) activity.findViewById(R.id.device_registration_expired_txtDetail);
        assertEquals("4711", detail.getText().toString());

        ((DeviceRegistrationExpiredPresenter) activity.presenter).onRetry();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceRegistrationView.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(activity.isFinishing());
    }
}
