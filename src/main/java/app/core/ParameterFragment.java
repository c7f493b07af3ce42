package app.core;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import kam.android.ids.R;

/**
 * The communication parameters that the login screen's parameter menu opens (in
 * SimpleNamedFragment): the communication preferences.
 */
public class ParameterFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_communication_preferences);
    }
}
