package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * First start: the settings migration writes the defaults of the three preference screens
 * (which inflate the app's own ScanSettingsPreference) and the data capture volume flag.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsDefaultsTest {

    @Test
    public void firstStartStoresThePreferenceScreenDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesMigrator.migrate(context, new PreferencesInitializer());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals(2, prefs.getInt("key_preferences_version", -1));
        assertFalse(prefs.getBoolean(context.getString(R.string.pref_support_function_remember_me), true));
        assertFalse(prefs.getBoolean(context.getString(R.string.pref_support_function_create_dump), true));
        assertTrue(prefs.getBoolean(context.getString(R.string.pref_support_function_data_capture_button_volume), false));
    }

    @Test
    public void resetFromVersionZeroStoresThePreferenceScreenDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("key_preferences_version", 0).commit();
        PreferencesMigrator.migrate(context, new PreferencesInitializer());

        assertEquals(2, prefs.getInt("key_preferences_version", -1));
        assertFalse(prefs.getBoolean(context.getString(R.string.pref_support_function_remember_me), true));
        assertFalse(prefs.getBoolean(context.getString(R.string.pref_support_function_create_dump), true));
    }
}
