/*
 * Fills shared preferences from the defaults of three settings XML files, either on a first read
 * or after wiping them on an update or change callback. The wipe has to come first, because
 * setDefaultValues only fills keys that have no value yet.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreferencesInitializer implements SettingsCallback {
    private static final Logger logger =
            LoggerFactory.getLogger(PreferencesInitializer.class.getName());

    @Override
    public void onValueRead(Context context, SharedPreferences preferences, int value, PreferencesEditor editor) {

        logger.info("Start initializing shared preferences.");

        // With readAgain set to true the XML defaults are applied even if defaults were set
        // before; values already stored are still kept.
        PreferenceManager.setDefaultValues(context, R.xml.settings_preferences_standard, true);
        PreferenceManager.setDefaultValues(context, R.xml.settings_communication_preferences, true);
        PreferenceManager.setDefaultValues(context, R.xml.settings_preferences_admin, true);
        // The value is written through the supplied editor, not through the preferences object,
        // and the int argument is not read.
        editor.putBoolean(context.getString(R.string.pref_support_function_data_capture_button_volume), true);

        logger.info("Shared preferences initialized with default values.");
    }

    @Override
    public void onValueUpdated(Context context, SharedPreferences preferences, int value, int value1, PreferencesEditor editor) {
        // The only skipped transition is 1 to 2, which keeps every stored preference; 2 to 3 or 1
        // to 3 wipes them.
        if (value == 1 && value1 == 2) {
            return;
        }
        logger.info("Start cleaning shared preferences.");

        // commit writes the clear synchronously, before the defaults are reapplied.
        preferences.edit().clear().commit();

        logger.info("Shared preferences cleaned.");

        onValueRead(context, preferences, value1, editor);
    }

    @Override
    public void onValueChanged(Context context, SharedPreferences preferences, int value, int value1, PreferencesEditor editor) {
        logger.info("Start cleaning shared preferences.");

        preferences.edit().clear().commit();

        logger.info("Shared preferences cleaned.");

        onValueRead(context, preferences, value1, editor);
    }
}
