package app.core;

import android.preference.PreferenceActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the settings screens: a PreferenceActivity that may show the app's own preference
 * fragments (":android:show_fragment").
 */
public abstract class BaseSettingsActivity extends PreferenceActivity {

    protected final Logger log;

    protected BaseSettingsActivity(final String name) {
        this.log = LoggerFactory.getLogger(name);
    }

    @Override
    protected boolean isValidFragment(final String fragmentName) {
        return fragmentName.startsWith(BaseSettingsActivity.class.getPackage().getName() + ".");
    }
}
