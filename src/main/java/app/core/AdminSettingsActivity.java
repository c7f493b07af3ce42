/*
 * Hosts a preference screen of support functions: a crash-dump checkbox forwarded to the crash
 * reporter, a log-level list backed by LogLevels, and a copy-logs action. Copy logs disables its
 * preference and schedules CopyLogsEnableRunnable on the fragment's Handler to re-enable it after
 * 15 seconds. It then starts a thread running CopyLogsRunnable, which runs CopyLogsTask and waits
 * up to 10 seconds for it. Pending handler callbacks are dropped in onDestroy, so the re-enable
 * step does not run after the fragment is destroyed.
 */
package app.core;

import kam.android.ids.R;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import java.util.ArrayList;

public class AdminSettingsActivity extends BaseSettingsActivity {

    public AdminSettingsActivity() {
        super(AdminSettingsActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and running replace again would swap it for a fresh one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new AdminSettingsFragment()).commit();
        }
    }


    public static class AdminSettingsFragment extends PreferenceFragment {

        private final Handler handler = new Handler();
        private CheckBoxPreference createDumpPreference;
        /**
         * Package-private so CopyLogsEnableRunnable can re-enable it through the listener's
         * fragment field.
         */
        Preference copyLogsPreference;
        private ListPreference logLevelPreference;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings_preferences_admin);

            // *** create dump ***
            createDumpPreference = ((CheckBoxPreference) findPreference(getString(R.string.pref_support_function_create_dump)));
            createDumpPreference.setOnPreferenceChangeListener(new CreateDumpChangeListener());

            // *** copy logs ***
            copyLogsPreference = findPreference(getString(R.string.pref_support_function_copy_logs));
            copyLogsPreference.setOnPreferenceClickListener(new CopyLogsClickListener());

            // *** log level ***
            logLevelPreference = (ListPreference) findPreference(getString(R.string.pref_support_function_log_level));

            // The same array serves as both display entries and stored values, so the chosen level
            // string reaches LogLevels.setLevel unchanged.
            logLevelPreference.setEntries(LogLevels.getLevels());
            logLevelPreference.setValue(LogLevels.getLevel());
            logLevelPreference.setEntryValues(LogLevels.getLevels());
            logLevelPreference.setOnPreferenceChangeListener(new LogLevelChangeListener());
        }


        @Override
        public void onDestroy() {
            handler.removeCallbacksAndMessages(null);
            super.onDestroy();
        }


        class CreateDumpChangeListener implements Preference.OnPreferenceChangeListener {

            private CreateDumpChangeListener() {
            }

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // A CheckBoxPreference delivers a Boolean here; returning true lets the preference
                // persist the new state.
                boolean enabled = ((Boolean) newValue).booleanValue();
                CrashReporting.getReporter().setCreateDump(enabled);
                return true;
            }

        }


        class CopyLogsClickListener implements Preference.OnPreferenceClickListener {

            // Outer fragment, reachable from the helper runnables
            final AdminSettingsFragment fragment = AdminSettingsFragment.this;

            private CopyLogsClickListener() {
            }

            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Disabling blocks repeated copies until the 15-second re-enable fires. The copy
                // itself is capped at 10 seconds in CopyLogsRunnable.
                copyLogsPreference.setEnabled(false);
                handler.postDelayed(new CopyLogsEnableRunnable(this), 15000);
                new ToastHelper().showToast(getActivity(), getString(R.string.support_function_logs_copying_logs));

                // A separate thread is used because CopyLogsRunnable blocks while it waits for the
                // task.
                new Thread(new CopyLogsRunnable(this)).start();
                return true;
            }


            class CopyLogsTask extends AsyncTask<Void, Void, Void> {
                @Override
                protected Void doInBackground(Void... params) {
                    // Runs on the AsyncTask background thread. CopyLogsRunnable cancels it with
                    // interruption if it exceeds 10 seconds.
                    LogFileSender.INSTANCE.copyLogFiles(new ArrayList<>());
                    return null;
                }
            }


        }


        class LogLevelChangeListener implements Preference.OnPreferenceChangeListener {

            private LogLevelChangeListener() {
            }

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The value is always one of LogLevels.getLevels(), since both entries and entry
                // values come from that array.
                LogLevels.setLevel((String) newValue);
                return true;
            }

        }


    }

}
