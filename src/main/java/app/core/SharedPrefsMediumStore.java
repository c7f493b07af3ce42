/*
 * Keeps the last successful logical medium for WLAN and GSM in the default shared preferences,
 * stored as enum names.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefsMediumStore implements MediumTypeStore {

    private final Context context;

    public SharedPrefsMediumStore(final Context context) {
        this.context = context;
    }

    /**
     * Without a stored value, each getter returns the network's own medium, WLAN or GSM. A stored
     * string that is not an enum name makes valueOf throw IllegalArgumentException.
     */
    @Override
    public MediumType getWlanMedium() {
        return MediumType.valueOf(prefs().getString("medium_type_wlan", MediumType.WLAN.name()));
    }

    @Override
    public MediumType getGsmMedium() {
        return MediumType.valueOf(prefs().getString("medium_type_gsm", MediumType.GSM.name()));
    }

    @Override
    public void setWlanMedium(final MediumType medium) {
        // apply writes to disk asynchronously, but later reads through prefs see the new value at
        // once.
        final SharedPreferences.Editor editor = prefs().edit();
        editor.putString("medium_type_wlan", medium.name());
        editor.apply();
    }

    @Override
    public void setGsmMedium(final MediumType medium) {
        final SharedPreferences.Editor editor = prefs().edit();
        editor.putString("medium_type_gsm", medium.name());
        editor.apply();
    }

    @Override
    public void clearMediums() {
        final SharedPreferences.Editor editor = prefs().edit();
        editor.remove("medium_type_wlan");
        editor.remove("medium_type_gsm");
        editor.apply();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

}
