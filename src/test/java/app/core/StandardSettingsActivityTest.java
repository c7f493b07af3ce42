package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.ListView;
import android.widget.TextView;

import kam.android.ids.R;
import kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The standard settings as the drawer's Settings entry opens them (here on the registration
 * screen, the start of a new install): ticking "remember me" stores the flag the logout reads, and
 * the connection state entry opens the connection state screen for a logged-in driver. Data sync
 * goes on to the server with a delivery order of the tour stored and not begun, and refuses while
 * an order is in process.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardSettingsActivityTest {

    @Test
    public void rememberMeIsStoredAndConnectionStateOpens() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<DeviceRegistrationView> registration = Robolectric.buildActivity(DeviceRegistrationView.class,
                MainNavigator.Instance.registration(context)).setup();
        ListView drawer = (ListView) registration.get().findViewById(R.id.base_navigation_lstItems);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (drawer.getAdapter().getItemId(i) == R.id.settings) {
                drawer.performItemClick(null, i, R.id.settings);
            }
        }
        Intent settings = shadowOf(registration.get()).getNextStartedActivity();
        assertEquals(StandardSettingsActivity.class.getName(), settings.getComponent().getClassName());
        registration.pause().stop().destroy();
        SessionManager.Instance.getSessionSnapshot();
        SessionManager.Instance.login("driver");
        ActivityController<StandardSettingsActivity> controller = Robolectric.buildActivity(StandardSettingsActivity.class, settings).setup();
        StandardSettingsActivity activity = controller.get();
        PreferenceFragment fragment = fragment(activity);

        CheckBoxPreference rememberMe = (CheckBoxPreference) fragment.findPreference(context.getString(R.string.pref_support_function_remember_me));
        click(fragment, rememberMe);
        assertTrue(DataCapturePrefs.isRememberMe());

        click(fragment, fragment.findPreference(context.getString(R.string.pref_support_function_connection_state)));
        assertEquals(ConnectionStateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void dataSyncRunsUntilAnOrderIsInProcess() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager.Instance.getSessionSnapshot();
        SessionManager.Instance.login("driver");
        long stopId = TourRows.stop();
        TourRows.order(stopId);
        ActivityController<StandardSettingsActivity> controller = Robolectric.buildActivity(StandardSettingsActivity.class,
                MainNavigator.Instance.standardSettings(context)).setup();
        PreferenceFragment fragment = fragment(controller.get());
        Preference dataSync = fragment.findPreference(context.getString(R.string.pref_support_function_data_sync));

        // On to the communication check: no server here.
        click(fragment, dataSync);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(context.getString(R.string.support_function_order_sync_hint_no_communication),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_txtMessage)).getText().toString());

        TourRows.begin(stopId);
        click(fragment, dataSync);
        assertEquals(context.getString(R.string.support_function_order_sync_hint_pending_orders),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_content_txtMessage)).getText().toString());
        controller.pause().stop().destroy();
    }

    private static PreferenceFragment fragment(StandardSettingsActivity activity) {
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** A tap on the preference's row, as the settings list hands it on. */
    static void click(PreferenceFragment fragment, Preference preference) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == preference) {
                screen.onItemClick(list, null, i, i);
                return;
            }
        }
        throw new AssertionError("no row for " + preference.getKey());
    }
}
