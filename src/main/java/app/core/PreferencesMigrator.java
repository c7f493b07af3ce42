/*
 * Brings the default shared preferences up to schema version 2, which is stored under
 * key_preferences_version. A missing key, read as -1, calls onValueRead; an older version calls
 * onValueUpdated; a newer one calls onValueChanged. The callback's edits and the new version
 * number all go into one editor, which is applied at the end.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreferencesMigrator {

    private static final Logger logger = LoggerFactory.getLogger(PreferencesMigrator.class.getName());

    static void migrate(Context context, SettingsCallback callback) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int oldVersion = sharedPreferences.getInt("key_preferences_version", -1);
        logger.info("Start check shared preferences.");
        logger.info("old version={}, new version={}.", oldVersion, 2);
        // At version 2 nothing is opened or written. A stored 1, by contrast, reaches
        // onValueUpdated with 1 and 2.
        if(oldVersion == 2) {
            return;
        }

        EditorWrapper editor = new EditorWrapper(sharedPreferences);
        if(oldVersion == -1) {
            callback.onValueRead(context, sharedPreferences, 2, editor);
        }
        else if(oldVersion < 2) {
            callback.onValueUpdated(context, sharedPreferences, oldVersion, 2, editor);
        }
        else {
            callback.onValueChanged(context, sharedPreferences, oldVersion, 2, editor);
        }
        editor.putInt("key_preferences_version", 2);
        // apply writes asynchronously, and the version number is stored only in the same batch as
        // the callback's edits.
        editor.apply();
    }

    static class EditorWrapper implements PreferencesEditor {

        @SuppressLint("CommitPrefEdits")
        EditorWrapper(SharedPreferences prefs) {
            this.editor = prefs.edit();
        }

        SharedPreferences.Editor editor;

        public void apply() {
            editor.apply();
        }

        @Override
        public void putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
        }

        public void putInt(String key, int value) {
            editor.putInt(key, value);
        }

        @Override
        public void clear() {
            // Android runs clear before any put in the same editor, so the version that migrate
            // puts afterwards is kept.
            editor.clear();
        }
    }

}
