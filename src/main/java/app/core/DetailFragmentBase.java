/*
 * Detail fragment that, on each state restore, re-applies the feature modules for the country in
 * the host's settings.
 */
package app.core;

import android.os.Bundle;

public class DetailFragmentBase extends BaseFragment {
    protected DetailFragmentBase(FragmentHost host, SettingsStore settingsRepository) {
        super(host, settingsRepository);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Runs after the base restore, so the feature set is re-applied every time the fragment is
        // restored.
        loadDetails();
    }

    private void loadDetails() {
        FeatureModules.initFromConfig(host.getSettings().getCountry());
    }
}
