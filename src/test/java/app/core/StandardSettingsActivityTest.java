package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The standard settings as app mode selection opens them (MainNavigator's standardSettings):
 * ticking "remember me" stores the flag the logout reads, and the connection state entry opens
 * the connection state screen for a logged-in driver.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardSettingsActivityTest {

    @Test
    public void rememberMeIsStoredAndConnectionStateOpens() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager.Instance.getSessionSnapshot();
        SessionManager.Instance.login("driver");
        ActivityController<StandardSettingsActivity> controller = Robolectric.buildActivity(StandardSettingsActivity.class,
                MainNavigator.Instance.standardSettings(context)).setup();
        StandardSettingsActivity activity = controller.get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);

        CheckBoxPreference rememberMe = (CheckBoxPreference) fragment.findPreference(context.getString(R.string.pref_support_function_remember_me));
        click(fragment, rememberMe);
        assertTrue(DataCapturePrefs.isRememberMe());

        click(fragment, fragment.findPreference(context.getString(R.string.pref_support_function_connection_state)));
        assertEquals(ConnectionStateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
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
