package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages application Settings.
 */
public class Settings3 {
	
	/** 
	 * The context. It is set to the parameter passed to the initialize method.
	 */
	protected static Context appContext;

	/** Api logging interface */
	private static final Logger log = LoggerFactory.getLogger(Settings3.class.getSimpleName());
	
	/**
	 * Initializes settings with the application context and a callback to give control to the 
	 * caller during the migration steps.
	 * 
	 * @param context the context
	 * @param callback the callback
	 */
	public static void initialize(Context context, final SettingsCallback callback) {
		log.info("Start initialize Settings.");
		// Only the first call stores the context and runs migration; later calls are ignored, even
		// with another context.
		if (appContext != null) {
			log.warn("Settings already initialized!");
			return;
		}
		// Assign app context
		appContext = context;
		PreferencesMigrator.migrate(context, callback);
	}

	public static int getInt2(String key, int defaultValue) {
		// All accessors use the static context; before initialize() they pass null to
		// PreferenceManager.
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		return preferences.getInt(key, defaultValue);
    }
	
	public static String getString2(String key, String defaultValue) {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		return preferences.getString(key, defaultValue);
    }
	
	public static void putString2(String key, String value) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		// commit() writes synchronously, blocking the calling thread until the value is stored.
		preferences.edit().putString(key, value).commit();
    }
	
	public static boolean getBoolean2(String key, boolean defaultValue) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		return preferences.getBoolean(key, defaultValue);
    }
	
	public static void putBoolean2(String key, boolean value) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		preferences.edit().putBoolean(key, value).commit();
    }
	
	public static void remove2(String key) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		preferences.edit().remove(key).commit();		
	}

	/**
	 * The editor is returned uncommitted; the caller must commit or apply it for changes to
	 * persist.
	 */
	public static SharedPreferences.Editor edit2() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		return preferences.edit();
	}

}
