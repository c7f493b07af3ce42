/*
 * Hooks handed control during settings migration; each receives the context, the preferences and
 * an editor, plus the version or the from/to versions involved.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Callback interface used to perform migration tasks
 */
public interface SettingsCallback {
	
	void onValueChanged(Context ctx, SharedPreferences prefs, int versionFrom, int versionTo, PreferencesEditor editor);
	
	void onValueRead(Context ctx, SharedPreferences prefs, int version, PreferencesEditor editor);

	void onValueUpdated(Context ctx, SharedPreferences prefs, int versionFrom, int versionTo, PreferencesEditor editor);
}
