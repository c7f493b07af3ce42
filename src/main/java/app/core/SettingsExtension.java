/*
 * Declares a plug-in hook that builds one settings Preference.
 */
package app.core;

import android.content.Context;
import android.preference.Preference;

public interface SettingsExtension {
    Preference createPreference(Context context);
}
