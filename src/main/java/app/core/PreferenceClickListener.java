/*
 * Preference click handler that asks CoPilot to start the registration activity with the stored
 * context. Returning true marks the click as handled, so Android does not also launch the
 * preference's own intent.
 */
package app.core;

import android.content.Context;
import android.preference.Preference;

import kam.android.rio.copilot.CoPilot;

class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    final RegistrationPreferenceFactory factory;
    final Context context;

    PreferenceClickListener(RegistrationPreferenceFactory factory, Context context) {
        this.factory = factory;
        this.context = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        CoPilot.getInstance().startRegistrationActivity(context);
        return true;
    }
}
