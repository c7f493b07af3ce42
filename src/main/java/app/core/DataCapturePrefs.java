/*
 * Static getters and setters for support-function settings. Each one reads or writes a single
 * preference through the Settings3 helpers, under a key resolved from a string resource at call
 * time.
 */
package app.core;

import kam.android.ids.R;
public class DataCapturePrefs extends Settings3 {

    /**
     * This key is only read here, so it stays false until some other code stores true under it.
     */
    public static boolean isDataCaptureButtonEnabled() {
        return getBoolean2(appContext.getString(R.string.pref_support_function_data_capture_button), false);
    }

    public static boolean isRememberMe() {
        return getBoolean2(appContext.getString(R.string.pref_support_function_remember_me), false);
    }

    public static void setRememberMe(boolean rememberMe) {
        putBoolean2(appContext.getString(R.string.pref_support_function_remember_me), rememberMe);
    }

    public static void setDisplayPackages(boolean displayPackages) {
        putBoolean2(appContext.getString(R.string.pref_support_function_display_packages), displayPackages);
    }

    public static boolean isDisplayPackages() {
        return getBoolean2(appContext.getString(R.string.pref_support_function_display_packages), false);
    }

    /**
     * Returns null when no username has been stored.
     */
    public static String getUsername() {
        return getString2(appContext.getString(R.string.pref_support_function_username), null);
    }

    public static void setUsername(String username) {
        putString2(appContext.getString(R.string.pref_support_function_username), username);
    }

    public static boolean isScheduledByUser() {
        return getBoolean2(appContext.getString(R.string.pref_support_function_is_scheduled_by_user), false);
    }

    public static void setScheduledByUser(boolean isScheduledByUser) {
        putBoolean2(appContext.getString(R.string.pref_support_function_is_scheduled_by_user), isScheduledByUser);
    }

    /**
     * The stored value is a view id, and the default is R.id.scan_settings_dialog_chbRight, so
     * callers compare it with R.id values.
     */
    public static int getDataCaptureButtonPosition() {
        return getInt2(appContext.getString(R.string.pref_support_function_data_capture_button_position), R.id.scan_settings_dialog_chbRight);
    }

    /**
     * PreferencesInitializer puts true under this same key when it sets up defaults; false is
     * returned only while the key is absent.
     */
    public static boolean isDataCaptureButtonVolumeEnabled() {
        return getBoolean2(appContext.getString(R.string.pref_support_function_data_capture_button_volume), false);
    }
}
