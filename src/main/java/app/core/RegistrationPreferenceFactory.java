package app.core;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import kam.android.rio.copilot.CoPilot;

public class RegistrationPreferenceFactory implements ServiceMarker, SettingsExtension {

    /**
     * Create preference to open registration activity.
     * @param context The current context
     * @return A preference which opens the registration activity
     */
    @Override
    public Preference createPreference(Context context) {
        Preference preference = new Preference(context);
        preference.setTitle("CoPilot");
        // Kept as the preference's intent, but the click listener reports clicks as handled, so
        // this intent is not started on click.
        preference.setIntent(new Intent(context, LicenseActivity.class));
        preference.setOnPreferenceClickListener(new PreferenceClickListener(this, context));
        // Building the preference starts the CoPilot instance, so this happens when settings
        // create it, not on click.
        CoPilot.getInstance().start();
        return preference;
    }

}
