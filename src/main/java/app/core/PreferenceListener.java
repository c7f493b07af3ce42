/*
 * Keeps the service's FeedbackPlayer in step with the data capture button preference, based on the
 * service state at the time of the change.
 */
package app.core;

import kam.android.ids.R;
import android.content.SharedPreferences;

class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final BaseScanService scanner;

    PreferenceListener(BaseScanService service) {
        this.scanner = service;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Changes to any other preference key are ignored.
        if (!key.equals(scanner.context.getString(R.string.pref_support_function_data_capture_button))) {
            return;
        }
        // In state 0 an existing player is stopped and dropped; any state other than 0 or 1 leaves
        // the player as it is.
        if (scanner.state != 1) {
            if (scanner.state == 0 && scanner.session != null) {
                scanner.session.stop();
                scanner.session = null;
            }
            return;
        }
        // In state 1 the new preference value is not read: every change creates the player, or
        // stops the existing one, and then starts it.
        if (scanner.session == null) {
            scanner.session = new FeedbackPlayer(scanner.context);
        } else {
            scanner.session.stop();
        }
        scanner.session.start();
    }
}
